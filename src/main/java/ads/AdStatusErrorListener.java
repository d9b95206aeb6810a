/*
 * Volley calls onErrorResponse for any failed settings request. It cancels the splash's pending
 * retryRunnable and shows the dialog whose retry button runs that runnable by hand.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pesonal.adsdk.ADS_SplashActivity;

/**
 * Error listener of the settings request: a failed request shows the retry dialog, which then waits
 * for the retry button instead of the splash's own connection check.
 */
public class AdStatusErrorListener implements Response.ErrorListener {
    public final ADS_SplashActivity splash;
    public final Dialog dialog;

    public AdStatusErrorListener(Context context, Dialog dialog, TextView retryButton, Activity activity, RedirectCallback callback) {
        // The cast throws ClassCastException at construction unless the activity is
        // ADS_SplashActivity.
        this.splash = (ADS_SplashActivity) activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A finishing splash gets no dialog, since its window is going away.
        if (!splash.isFinishing()) {
            splash.handler.removeCallbacks(splash.retryRunnable);
            dialog.show();
        }
    }
}
