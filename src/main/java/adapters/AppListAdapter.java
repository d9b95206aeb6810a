/*
 * Fills item_app cells from apps by position and recycles a passed-in cell instead of inflating a
 * new one. The list is held by reference, so AppItemClickListener can index the same list on a
 * tap.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnetro.projector.videoprojector.R;

import java.util.List;

import ads.AppItem;

/**
 * Grid of apps: each cell shows an app's icon and name.
 */
public class AppListAdapter extends BaseAdapter {
    public final Activity activity;
    public final List<AppItem> apps;

    public AppListAdapter(Activity activity, List<AppItem> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since AppItem has no id of its own.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.item_app, parent, false);
        }
        AppItem app = apps.get(position);
        ((TextView) view.findViewById(R.id.app_name)).setText(app.name);
        // Glide fetches the icon URL asynchronously and puts it in the cell's icon view.
        Glide.with(activity).load(app.iconUrl).into((ImageView) view.findViewById(R.id.app_icon));
        return view;
    }
}
