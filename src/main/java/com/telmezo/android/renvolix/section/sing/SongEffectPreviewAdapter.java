/*
 * Shows seven fixed singing effects in a RecyclerView, each row an icon drawable with a localized
 * label, and keeps one row highlighted. createHolder picks one of two item layouts by layoutMode,
 * and bindHolder draws the row and its selection state. A tap logs an analytics event, moves the
 * selection, rebinds the old and new rows, and then reports the tap to the item listener. The
 * starting selection is the default effect from EffectSettings.
 */
package com.telmezo.android.renvolix.section.sing;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.app.App;
import com.telmezo.android.renvolix.common.Images.ImageLoader;
import com.telmezo.android.renvolix.common.analytics.Analytics2;
import com.telmezo.android.renvolix.media.EffectSettings;
import com.telmezo.android.renvolix.widget.recyclerview.ItemClickListener;

public final class SongEffectPreviewAdapter extends RecyclerView.Adapter<SongEffectPreviewAdapter.ViewHolder> {

    private final Context context;
    private final ItemClickListener itemListener;
    /**
     * A value of 1 inflates the preview item layout and any other value the sing layout;
     * separately, 0 tags analytics as click_effect_ and any other value as preview_click_.
     */
    private final int layoutMode;

    /**
     * iconIds and labels are parallel arrays with seven entries in the same order, so one position
     * indexes both.
     */
    private final Integer[] iconIds;
    private final String[] labels;
    /**
     * Adapter position of the highlighted row; it is not range-checked, so a value outside 0 to 6
     * highlights no row.
     */
    private int selectedPosition;

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final SimpleDraweeView image;
        private final TextView name;

        public ViewHolder(View root) {
            super(root);
            itemView = root;
            image = (SimpleDraweeView) root.findViewById(R.id.image);
            name = (TextView) root.findViewById(R.id.text);
        }

        public final View getRootView() {
            return itemView;
        }

        public final SimpleDraweeView getImage() {
            return image;
        }

        public final TextView getName() {
            return name;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final Integer[] getEffectIcons() {
            return effectIcons;
        }
    }

    public static final Companion Companion = new Companion();

    /**
     * Seven entries, the same count as the icon and label arrays; Companion.getEffectIcons returns
     * this array itself.
     */
    static final Integer[] effectIcons = {14, 9, 10, 11, 12, 13, 6};

    public SongEffectPreviewAdapter(Context context, ItemClickListener itemListener, int layoutMode) {
        super();
        this.context = context;
        this.itemListener = itemListener;
        this.layoutMode = layoutMode;

        this.iconIds = new Integer[] {
                R.drawable.singing_effect_original,
                R.drawable.singing_effect_popular,
                R.drawable.singing_effect_rb,
                R.drawable.singing_effect_rock,
                R.drawable.singing_effect_hiphop,
                R.drawable.singing_effect_spacious,
                R.drawable.singing_effect_phongraph
        };

        this.labels = new String[]{
                context.getString(R.string.Sing_Original),
                context.getString(R.string.Sing_Popular),
                context.getString(R.string.Sing_RB),
                context.getString(R.string.Sing_Rock),
                context.getString(R.string.Sing_Hiphop),
                context.getString(R.string.Sing_Spacious),
                context.getString(R.string.Sing_Phonograph)
        };

        selectedPosition = EffectSettings.INSTANCE.getDefaultEffect();
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        int layoutId = layoutMode == 1 ? R.layout.item_song_effect_preview : R.layout.item_song_effect_sing;
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    public void bindHolder(final ViewHolder holder, final int position) {
        // Positions past the icon array bind nothing; with both arrays at seven entries and
        // getItemCount reporting seven, this guard never triggers.
        if (iconIds.length <= position) {
            return;
        }

        ImageLoader.loadImage(holder.getImage(), iconIds[position]);
        holder.getName().setText(labels[position]);
        // Both branches set the overlay and selected state because holders are recycled; without
        // the else, a row reused from the old selection would keep its highlight.
        if (position == selectedPosition) {
            holder.getImage().getHierarchy().setOverlayImage(App.AppHolder.getApp().getResources().getDrawable(R.drawable.layer_list_song_effect));
            holder.getName().setSelected(true);
        } else {
            holder.getImage().getHierarchy().setOverlayImage(null);
            holder.getName().setSelected(false);
        }
        // The click handler is replaced on every bind and captures the bound position, which the
        // analytics event and the listener use.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Event names count from one, so with layoutMode 0 a tap on position 2 logs
                // click_effect_3.
                Analytics2.INSTANCE.trackEvent("sing", (layoutMode == 0 ?
                        "click_effect_" : "preview_click_") + (position + 1));

                int prePosition = getSelectedPosition();

                // Tapping the already selected row returns early, so no rows are rebound and the
                // listener is not called.
                if (prePosition == holder.getAdapterPosition()) {
                    return;
                }
                // The new selection comes from the holder's current adapter position, while
                // analytics and the listener get the position captured at bind.
                setSelectedPosition(holder.getAdapterPosition());
                // Rebinding the old row clears its overlay and rebinding the new one draws it;
                // moving from 0 to 3 refreshes rows 0 and 3 only.
                notifyItemChanged(prePosition);
                notifyItemChanged(getSelectedPosition());

                ItemClickListener listener = itemListener;
                // The listener receives no item data, only the view and position.
                listener.onItemClick(view, position, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.length;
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
