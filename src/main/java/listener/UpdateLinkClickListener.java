/*
 * Adds no behaviour; the click opens url exactly as InstallLinkClickListener.onClick does.
 */
package listener;

import android.app.Activity;

/**
 * The update dialog's button: opens the given link, as the install button does.
 */
public class UpdateLinkClickListener extends InstallLinkClickListener {
    public UpdateLinkClickListener(Activity activity, String url) {
        super(activity, url);
    }
}
