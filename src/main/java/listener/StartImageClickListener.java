/*
 * Opens MainActivity from the start screen on each click.
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.telnetro.projector.videoprojector.SplashExit.Activity.MainActivity;
import com.telnetro.projector.videoprojector.SplashExit.Activity.StartActivity;

/**
 * The start screen's start image opens the main menu.
 */
public class StartImageClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public StartImageClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The start screen is not finished, so back from the main menu returns to it; each tap
        // starts another MainActivity.
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
