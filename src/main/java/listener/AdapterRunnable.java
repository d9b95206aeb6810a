package listener;

import com.telnetro.projector.videoprojector.SplashExit.Activity.StartActivity;

import adapters.AppListAdapter;

/**
 * Sets the start screen's more-apps grid adapter.
 */
public class AdapterRunnable implements Runnable {
    public final StartActivity activity;
    public final AppListAdapter adapter;

    public AdapterRunnable(StartActivity activity, AppListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.gridView.setAdapter(adapter);
    }
}
