/*
 * Binds a list of songs to RecyclerView rows that show cover, name and artist, with a marker on
 * songs that can be scored. onCreateViewHolder inflates a row and wraps it in ArtistSongHolder.
 * onBindViewHolder hands the song at a position to that holder's bind, which fills the views and
 * installs a click handler. Clicks go out through the adapter's clickListener with the row view,
 * position and song.
 */
package com.telmezo.android.renvolix.section.artist;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.DraweeView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.common.image.ImageLoader;
import com.telmezo.android.renvolix.data.bean.Song;
import com.telmezo.android.renvolix.widget.recyclerview.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class ArtistSongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Song> songs = new ArrayList<>();
    private ItemClickListener clickListener;

    public final ItemClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artist_song, parent, false);
        return (RecyclerView.ViewHolder)(new ArtistSongAdapter.ArtistSongHolder(view));
    }

    @Override
    public int getItemCount() {
        return this.songs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions outside the list and holders of any other type are skipped, which leaves the
        // row unchanged instead of throwing.
        if (position >= 0 && position < this.songs.size()) {
            ArtistSongAdapter.ArtistSongHolder vh = holder instanceof ArtistSongAdapter.ArtistSongHolder ? (ArtistSongAdapter.ArtistSongHolder)holder : null;
            if (vh != null) {
                vh.bind((Song)this.songs.get(position), position);
            }
        }
    }

    public final class ArtistSongHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        /**
         * Loaded once per holder in the constructor and reused on every bind.
         */
        private final Drawable pointDrawable;

        /**
         * Rows are recycled, so bind rewrites every view it touches. A song whose canScore is
         * anything but 1 gets its end drawable cleared; otherwise the marker from an earlier
         * scoring song would stay on the reused row.
         */
        public final void bind(final Song song, final int position) {
            View root = this.rootView;
            ImageLoader.loadImage((DraweeView) root.findViewById(R.id.item_artist_song_avatar), song.getCover(), 0, 0, null, 14, null);
            TextView item_artist_song_name = (TextView)root.findViewById(R.id.item_artist_song_name);
            item_artist_song_name.setText(song.getName());
            TextView item_artist_song_singer = (TextView)root.findViewById(R.id.item_artist_song_singer);
            item_artist_song_singer.setText(song.getArtist());
            // Songs that can be scored get a marker after their name.
            if (song.getCanScore() == 1) {
                ((TextView)root.findViewById(R.id.item_artist_song_name)).setCompoundDrawablesWithIntrinsicBounds(null, null, this.pointDrawable, null);
            } else {
                ((TextView)root.findViewById(R.id.item_artist_song_name)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // The listener is replaced on each bind and captures this call's position and song. A
            // click therefore reports the item last bound to the row: after a row is rebound from
            // position 7 to position 3, it reports position 3's song.
            root.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ItemClickListener listener = ArtistSongAdapter.this.getClickListener();
                    listener.onItemClick(it, position, song);
                }
            }));
        }

        public ArtistSongHolder(View root) {
            super(root);
            this.rootView = root;
            Context context = this.rootView.getContext();
            Resources resources = context.getResources();
            int drawableId = R.drawable.home_list_point;
            this.pointDrawable = resources.getDrawable(drawableId);
        }
    }
}
