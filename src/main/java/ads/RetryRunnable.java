/*
 * Both paths run the splash's single retryRunnable, so the checks below decide alike for a
 * scheduled run and a click. The cast at construction requires an ADS_SplashActivity.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.pesonal.adsdk.ADS_SplashActivity;

/**
 * The splash's connection check, run once after start and by the retry button: offline, when the
 * splash needs the internet, it shows the retry dialog; online with the dialog showing, it closes
 * it and starts the splash again, which asks for the settings again.
 */
public class RetryRunnable implements Runnable {
    public final ADS_SplashActivity splash;
    public final Dialog dialog;

    public RetryRunnable(Context context, TextView retryButton, Activity activity, Dialog dialog) {
        this.splash = (ADS_SplashActivity) activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (splash.isFinishing()) {
            // Nothing runs once the splash is finishing, so no dialog opens on a closing window.
            return;
        }
        if (splash.isNetworkConnected()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                // A restart happens only when the dialog was up, so a check that finds a
                // connection and no dialog does nothing.
                splash.recreate();
            }
        } else if (!splash.internetAvailable) {
            dialog.show();
        }
    }
}
