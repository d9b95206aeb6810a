/*
 * Binds one grid to one adapter when run. The public constructor takes the exit screen's appList,
 * and the protected one lets subclasses pass another grid.
 */
package listeners;

import android.widget.GridView;

import com.telnetro.projector.videoprojector.SplashExit.Activity.BackActivity;

import adapters.AppListAdapter;

/**
 * Sets an app grid's adapter: the exit screen's here, the start screen's through AdapterRunnable.
 */
public class AppListUpdater implements Runnable {
    public final GridView grid;
    public final AppListAdapter adapter;

    /**
     * appList is read at construction, so the activity must have found its grid before this is
     * built.
     */
    public AppListUpdater(BackActivity activity, AppListAdapter adapter) {
        this(activity.appList, adapter);
    }

    protected AppListUpdater(GridView grid, AppListAdapter adapter) {
        this.grid = grid;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Touches a view, so it must run on the main thread.
        grid.setAdapter(adapter);
    }
}
