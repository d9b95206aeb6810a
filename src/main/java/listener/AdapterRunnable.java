/*
 * Hands the start screen's gridView to the AppListUpdater constructor, so run() sets the adapter
 * on that grid.
 */
package listener;

import com.telnetro.projector.videoprojector.SplashExit.Activity.StartActivity;

import adapters.AppListAdapter;
import listeners.AppListUpdater;

/**
 * Sets the start screen's more-apps grid adapter.
 */
public class AdapterRunnable extends AppListUpdater {
    public AdapterRunnable(StartActivity activity, AppListAdapter adapter) {
        super(activity.gridView, adapter);
    }
}
