/*
 * Shows the songs of a playlist as rows with cover, name and artist, marking songs that can be
 * scored with a point drawable after the name. onBindViewHolder goes through bindHolder to
 * ViewHolder.bind, which fills the row and installs a click handler that passes the song and
 * position to the adapter's listener. Both the song list and the listener start null.
 */
package com.telmezo.android.renvolix.section.song;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmezo.android.renvolix.R;
import image.ImageLoader;
import com.telmezo.android.renvolix.data.bean.Song;
import com.telmezo.android.renvolix.widget.recyclerview.ItemClickListener;

import java.util.List;

public final class PlaylistDetailAdapter extends RecyclerView.Adapter<PlaylistDetailAdapter.ViewHolder> {

    /**
     * Not static, so its click handler can reach the enclosing adapter's listener; the point
     * drawable is loaded once per holder.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final Drawable pointDrawable;

        public ViewHolder(View root) {
            super(root);
            itemView = root;
            Context rootContext = itemView.getContext();
            pointDrawable = rootContext.getResources().getDrawable(R.drawable.home_list_point);
        }

        /**
         * Unlike the other adapters' holders, this one finds its views by id on every bind.
         */
        public final void bind(final Song data, final int position) {
            ImageLoader.loadImage((SimpleDraweeView)itemView.findViewById(R.id.image_cover), data.getCover());
            ((TextView)itemView.findViewById(R.id.name)).setText(data.getName());
            ((TextView)itemView.findViewById(R.id.album)).setText(data.getArtist());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PlaylistDetailAdapter adapter = PlaylistDetailAdapter.this;
                    // The listener is read at tap time, so one set after binding still gets taps
                    // on rows already shown.
                    ItemClickListener listener = adapter.getListener();
                    // A tap is ignored while no listener is set.
                    if (listener != null) {
                        listener.onItemClick(view, position, data);
                    }
                }
            });

            // Only a canScore value of 1 shows the point; any other value clears the compound
            // drawables, which a recycled row needs.
            if (data.getCanScore() == 1) {
                ((TextView)itemView.findViewById(R.id.name)).setCompoundDrawablesWithIntrinsicBounds(null, null, pointDrawable, null);
            } else {
                ((TextView)itemView.findViewById(R.id.name)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    /**
     * While unassigned, the adapter reports no items.
     */
    private List<Song> songs;
    private ItemClickListener listener;

    public final ItemClickListener getListener() {
        return listener;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_playlist_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return songs == null ? 0 : songs.size();
    }

    /**
     * Fetches the song at the position and lets the holder do all the binding.
     */
    public void bindHolder(ViewHolder holder, int position) {
        Song song = songs.get(position);
        holder.bind(song, position);
    }

    @Override
    public final  ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public final  void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }
}
