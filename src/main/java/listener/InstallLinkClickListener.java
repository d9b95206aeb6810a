/*
 * Holds an activity and a URL and opens the URL on click.
 */
package listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The install dialog's button: opens the given link.
 */
public class InstallLinkClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String url;

    public InstallLinkClickListener(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // No package and no fallback: with no app for the URL, startActivity throws from the
        // click.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
