/*
 * The cast requires an ADS_SplashActivity; the click runs the splash's own retryRunnable instance,
 * so it shares that runnable's checks.
 */
package ads;

import android.app.Activity;
import android.view.View;

import com.pesonal.adsdk.ADS_SplashActivity;

/**
 * The retry button: runs the splash's retry check at once.
 */
public class RetryClickListener implements View.OnClickListener {
    public final ADS_SplashActivity splash;

    public RetryClickListener(Activity activity, RedirectCallback callback) {
        this.splash = (ADS_SplashActivity) activity;
    }

    @Override
    public void onClick(View view) {
        splash.retryRunnable.run();
    }
}
