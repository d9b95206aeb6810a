/*
 * One static helper with no state.
 */
package rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class AppRater {
    /**
     * Opens the app's store page, or its web page when no store app is installed.
     */
    public static void rateApp(Activity activity, String packageName) {
        try {
            // The market scheme is handled by a store app; the web address is tried only when none
            // is installed.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // This second call is not caught, so with no browser either it throws to the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
