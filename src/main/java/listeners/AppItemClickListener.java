/*
 * Turns a tapped grid position into an AppItem and hands it to LinkRouter.openLink.
 */
package listeners;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import ads.AppItem;
import links.LinkRouter;

/**
 * A tap on an app grid cell opens that app's link.
 */
public class AppItemClickListener implements AdapterView.OnItemClickListener {
    public final Activity activity;
    public final List<AppItem> apps;

    public AppItemClickListener(Activity activity, List<AppItem> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes this list, so it must be the same list the grid's AppListAdapter
        // shows, or a tap opens another app.
        LinkRouter.openLink(activity, apps.get(position));
    }
}
