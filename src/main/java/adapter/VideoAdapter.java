/*
 * Each row is inflated from item_video and bound from paths by position, with one of the row's two
 * views hidden according to type. Because type is fixed for the adapter, a recycled row never
 * needs its hidden view shown again. The click handler closes over the row's own path and passes
 * it to listener, which decides what to do with it.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnetro.projector.videoprojector.R;

import java.io.File;
import java.util.ArrayList;

/**
 * List of the scanned videos: type 0 shows each video's thumbnail, type 1 its file name. A tap on
 * an item hands its path to the listener.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {
    public interface ItemClickListener {
        void onItemClick(String path);
    }

    public final Context context;
    public final ItemClickListener listener;
    /**
     * Held by reference, not copied, so items the owner adds show only after it notifies the
     * adapter.
     */
    public final ArrayList<String> paths;
    /**
     * 0 shows thumbnails; any other value shows file names.
     */
    public final int type;

    public VideoAdapter(Context context, ItemClickListener listener, ArrayList<String> paths, int type) {
        this.context = context;
        this.listener = listener;
        this.paths = paths;
        this.type = type;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String path = paths.get(position);
        if (type == 0) {
            holder.name.setVisibility(View.GONE);
            // Glide loads the frame from the file path asynchronously into the thumbnail.
            Glide.with(context).load(path).into(holder.thumb);
        } else {
            holder.thumb.setVisibility(View.GONE);
            // File.getName keeps only the last path segment, e.g. /sdcard/Movies/a.mp4 shows
            // a.mp4.
            holder.name.setText(new File(path).getName());
        }
        // Set again on every bind, since a recycled holder may now show another position and must
        // report that path.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView name;

        public Holder(View view) {
            super(view);
            thumb = view.findViewById(R.id.video_thumb);
            name = view.findViewById(R.id.video_name);
        }
    }
}
