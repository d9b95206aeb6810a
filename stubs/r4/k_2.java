/* Stand-in for Google's ads SDK (under the shrunk name the app uses): plain, no network. */
package r4;

import android.util.Log;

/** Logging. */
public class k_2 {
    public static void R1(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void N1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
