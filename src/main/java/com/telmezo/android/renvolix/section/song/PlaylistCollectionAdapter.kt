/*
 * Shows playlists in a RecyclerView, each row with a name, an image and a click that reports the
 * position and playlist to itemListener. The caller's list is used directly, not copied.
 * onLoadMore and refresh mutate that list and send the matching change notifications.
 */
package com.telmezo.android.renvolix.section.song

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.Playlist
import com.telmezo.android.renvolix.databinding.ItemPlaylistCollectionBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import com.telmezo.basic.utils.UIUtils
import image.loadStaticImageWithDefaults

class PlaylistCollectionAdapter(
    val data: MutableList<Playlist>,
    val itemListener: OnItemClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When true, rows use the home style. Set it before items bind, because bind reads it on every
     * call.
     */
    var inHomeFragment = false
    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder creates only ViewHolder, so holders from this adapter pass this
        // check.
        if (holder is ViewHolder) {
            holder.bind(data[position], position, itemListener, inHomeFragment)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemPlaylistCollectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class ViewHolder(val root: ItemPlaylistCollectionBinding) :
        KaraViewHolder<ItemPlaylistCollectionBinding>(root) {
        fun bind(
            data: Playlist,
            position: Int,
            itemListener: OnItemClickListener,
            inHomeFragment: Boolean = false
        ) {
            root.name.text = data.name
            // The home style changes only the text size and top margin; false leaves the layout
            // values as they are.
            if (inHomeFragment) {
                root.name.textSize = 13.9f
                (root.name.layoutParams as LinearLayout.LayoutParams).topMargin =
                    UIUtils.dp2px(5f, root.root.context).toInt()
            }
            root.image.loadStaticImageWithDefaults(data.image, 3)
            // The listener receives the position given at bind time, together with the playlist.
            root.root.setOnClickListener {
                itemListener.onClickItem(it, position, data)
            }
        }
    }

    fun onLoadMore(newData: List<Playlist>) {
        // Position of the first appended item
        val start = itemCount
        // start is taken before addAll. With 20 existing items and 10 new ones, an insert of 10 is
        // notified at position 20.
        data.addAll(newData)
        notifyItemRangeInserted(start, newData.size)
    }

    fun refresh(newData: List<Playlist>) {
        // Replaces all items and redraws the whole list, since any position may have changed.
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }
}
