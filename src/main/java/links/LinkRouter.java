/*
 * One static method and no state; the type decides which package the intent targets. A type other
 * than "app" or "chrome", e.g. "web", sets no package and goes straight to any viewer.
 */
package links;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import promo.LinkData;

/**
 * Opens a link: type "app" in the Play Store app, "chrome" in Chrome, and either in any viewer when
 * that app is missing.
 */
public class LinkRouter {
    public static void openLink(Activity activity, LinkData link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.openLink));
        if ("app".equals(link.type)) {
            intent.setPackage("com.android.vending");
        } else if ("chrome".equals(link.type)) {
            intent.setPackage("com.android.chrome");
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The retry clears the package; with no viewer at all, this second call throws
            // ActivityNotFoundException to the caller.
            activity.startActivity(intent.setPackage(null));
        }
    }
}
