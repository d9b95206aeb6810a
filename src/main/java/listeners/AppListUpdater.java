package listeners;

import com.telnetro.projector.videoprojector.SplashExit.Activity.BackActivity;

import adapters.AppListAdapter;

/**
 * Sets the exit screen's app grid adapter.
 */
public class AppListUpdater implements Runnable {
    public final BackActivity activity;
    public final AppListAdapter adapter;

    public AppListUpdater(BackActivity activity, AppListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.appList.setAdapter(adapter);
    }
}
