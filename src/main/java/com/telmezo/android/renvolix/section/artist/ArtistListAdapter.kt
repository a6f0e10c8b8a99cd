/*
 * Renders a flat ArtistInfo list in a RecyclerView with two row kinds. Entries whose id is -1
 * become header rows that show their name as a tag, and all other entries become artist rows with
 * an avatar and a name. getItemViewType picks the kind, onCreateViewHolder maps that kind to a
 * holder class, and onBindViewHolder chooses how to bind by the holder's class. The adapter keeps
 * the list it is given, which refresh replaces and add extends. Tapping an artist row opens
 * ArtistPersonalActivity for that artist.
 */
package com.telmezo.android.renvolix.section.artist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.data.bean.ArtistInfo
import com.telmezo.android.renvolix.databinding.ItemArtistListBinding
import com.telmezo.android.renvolix.databinding.ItemArtistListHeaderBinding
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.widget.KaraViewHolder

import image.loadStaticImageWithDefaults

class ArtistListAdapter(val data: MutableList<ArtistInfo>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun refresh(newData: List<ArtistInfo>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Appends and notifies only the new tail range: 10 existing items plus 3 new ones give size
     * 13, so the insert starts at 10 with a count of 3.
     */
    fun add(newData: List<ArtistInfo>) {
        data.addAll(newData)
        notifyItemRangeInserted(data.size - newData.size, newData.size)
    }

    companion object {
        const val ARTIST_TYPE_HEADER = 0
        const val ARTIST_TYPE_CONTENT = 1
    }

    /**
     * An id of -1 marks a header placeholder, and ArtistListFragment builds these with the group's
     * tag as the name.
     */
    override fun getItemViewType(position: Int): Int {
        if (data[position].id == -1L) {
            return ARTIST_TYPE_HEADER
        }
        return ARTIST_TYPE_CONTENT
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= 0 && position < data.size) {
            // Binding depends on the holder's class rather than the view type, and a holder of any
            // other class is left unbound.
            when (holder) {
                is ArtistListHeaderHolder -> {
                    holder.bind(data[position])
                }
                is ArtistListHolder -> {
                    holder.bind(data[position])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than ARTIST_TYPE_HEADER gets an artist row.
        if (viewType == ARTIST_TYPE_HEADER) {
            return ArtistListHeaderHolder(
                ItemArtistListHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        } else {//ARTIST_TYPE_CONTENT
            return ArtistListHolder(
                ItemArtistListBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    class ArtistListHolder(val mViewBinding: ItemArtistListBinding) :
        KaraViewHolder<ItemArtistListBinding>(mViewBinding) {

        /**
         * Opens the artist page only when the context resolves to a KaraBaseActivity, and
         * otherwise the tap does nothing. The original context is passed on, not the activity that
         * was found.
         */
        private fun gotoSongList(data: ArtistInfo, context: Context) {
            val activity = context.findActivity()
            if (activity is KaraBaseActivity) {
                ArtistPersonalActivity.start(
                    context,
                    data.id,
                    data.name,
                    data.largeAvatarUrl
                )
            }
        }

        fun bind(data: ArtistInfo) {
            // The row shows the image field, while a tap passes largeAvatarUrl to the artist page.
            mViewBinding.itemArtistListAvatar.loadStaticImageWithDefaults(data.image, 0)
            mViewBinding.itemArtistListName.text = data.name
            mViewBinding.root.setOnClickListener {
                // The context is read when the click happens, from the row's root view.
                val context = mViewBinding.root.context
                gotoSongList(data, context)
            }
        }
    }

    class ArtistListHeaderHolder(val root: ItemArtistListHeaderBinding) :
        KaraViewHolder<ItemArtistListHeaderBinding>(root) {
        fun bind(data: ArtistInfo) {
            // Header rows use the name field to carry the section tag.
            root.itemArtistListTag.text = data.name

        }
    }
}
