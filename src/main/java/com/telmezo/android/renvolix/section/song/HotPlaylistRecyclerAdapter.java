/*
 * Binds a list of playlists to rows showing a cover image and a name. RecyclerView calls route
 * through createHolder, which inflates the playlist item layout, and bindHolder, which reads the
 * playlist at the position and fills the row.
 */
package com.telmezo.android.renvolix.section.song;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmezo.android.renvolix.R;
import image.ImageLoader;
import com.telmezo.android.renvolix.data.bean.Playlist;

import java.util.List;

public final class HotPlaylistRecyclerAdapter extends RecyclerView.Adapter<HotPlaylistRecyclerAdapter.ViewHolder> {

    /**
     * Finds the image and name views once when the holder is built, so binding does no lookups.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final SimpleDraweeView image;
        private final TextView name;

        public ViewHolder(View root) {
            super(root);
            itemView = root;
            image = (SimpleDraweeView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
        }

        public final SimpleDraweeView getImage() {
            return image;
        }

        public final TextView getName() {
            return name;
        }
    }

    /**
     * While unassigned, getItemCount reports no items.
     */
    private List<Playlist> playlists;

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_song_playlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return playlists == null ? 0 : playlists.size();
    }

    @Override
    public final  ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public final  void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * A null entry still binds: the image loader gets null and the name is set to null, which a
     * TextView shows as empty.
     */
    public void bindHolder(final ViewHolder holder, int position) {
        Playlist playlist = playlists.get(position);
        ImageLoader.loadImage(holder.getImage(), playlist != null ? playlist.getImage() : null);
        holder.getName().setText(playlist != null ? playlist.getName() : null);
    }
}
