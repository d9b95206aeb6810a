/*
 * Holds the splash and, when run, opens StartActivity from it.
 */
package listener;

import android.content.Intent;

import com.telnetro.projector.videoprojector.SplashExit.Activity.SplashActivity;
import com.telnetro.projector.videoprojector.SplashExit.Activity.StartActivity;

/**
 * Ends the splash: opens the start screen and closes the splash.
 */
public class StartDelayRunnable implements Runnable {
    public final SplashActivity activity;

    public StartDelayRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, StartActivity.class));
        // Finishing after the start call keeps the splash off the back stack, so back from the
        // start screen does not return to it.
        activity.finish();
    }
}
