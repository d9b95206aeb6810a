/*
 * Keeps the list and an index and passes that item to LinkRouter.openLink on click.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import java.util.List;

import ads.AppItem;
import links.LinkRouter;

/**
 * The featured card's install button: opens the featured app's link.
 */
public class AdClickListener implements View.OnClickListener {
    public final Activity activity;
    public final List<AppItem> apps;
    public final int index;

    public AdClickListener(Activity activity, List<AppItem> apps, int index) {
        this.activity = activity;
        this.apps = apps;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The index is read at click time, so the list must still hold it; index 0 of an empty
        // list throws IndexOutOfBoundsException.
        LinkRouter.openLink(activity, apps.get(index));
    }
}
