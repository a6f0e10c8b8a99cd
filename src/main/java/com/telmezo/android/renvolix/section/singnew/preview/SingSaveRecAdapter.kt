/*
 * Adapter for a list of RecSingHistoryItem rows with three view types. Song rows show a cover, a
 * name, an artist and badge icons, and they send sing-button clicks to the optional listener. Two
 * further types inflate one shared layout, and their refresh leaves the view as inflated. Row
 * types and items come from the parallel typeList and itemList of BaseRecyclerViewAdapter. The
 * type ids are taken from that base class's shared counter when the companion initialises.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.RecSingHistoryItem
import com.telmezo.android.renvolix.databinding.ItemSingSaveRecommendSongBinding
import com.telmezo.android.renvolix.databinding.ItemWidgetSongDetailRedirectFamilyBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class SingSaveRecAdapter(val listener: OnRecSongClickListener? = null) : BaseRecyclerViewAdapter() {

    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // typeList and itemList are read at the same position, so the base class must keep them
        // the same length and in the same order.
        val type = typeList[position]

        when (type) {
            TYPE_REC_SONG -> {
                // An item of another class becomes null through as?. The holder check skips
                // binding when the holder passed in is of another class.
                val data = itemList[position] as? RecSingHistoryItem
                if (holder is RecSongViewHolder) {
                    holder.refresh(data, position)
                }
            }
            TYPE_MUSIC_VIDEO -> {
                val data = itemList[position] as? RecSingHistoryItem
                if (holder is RecMusicVideoViewHolder) {
                    holder.refresh(data)
                }
            }
            TYPE_SEMI_MV -> {
                val data = itemList[position] as? RecSingHistoryItem
                if (holder is RecSemiMvViewHolder) {
                    holder.refresh(data)
                }
            }
        }
    }

    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any viewType other than the three companion ids gets a holder around a blank View
        // instead of an exception.
        return when (viewType) {
            TYPE_REC_SONG -> {
                val binding = ItemSingSaveRecommendSongBinding.inflate(inflater, parent, false)
                RecSongViewHolder(binding)
            }
            TYPE_MUSIC_VIDEO -> {
                // Music video and semi-MV rows inflate the same layout but use separate holder
                // classes and type ids, so RecyclerView pools and recycles them separately.
                val binding = ItemWidgetSongDetailRedirectFamilyBinding.inflate(inflater, parent, false)
                RecMusicVideoViewHolder(binding)
            }
            TYPE_SEMI_MV -> {
                val binding = ItemWidgetSongDetailRedirectFamilyBinding.inflate(inflater, parent, false)
                RecSemiMvViewHolder(binding)
            }
            else -> {
                val view = View(parent.context)
                KaraBaseViewHolder(view)
            }
        }
    }


    inner class RecSongViewHolder(val itemRoot: ItemSingSaveRecommendSongBinding) : KaraViewHolder<ItemSingSaveRecommendSongBinding>(itemRoot) {
        fun refresh(data: RecSingHistoryItem?, position: Int) {
            if (data?.isSong == true) {
                val songItem = data.data
                if (songItem != null) {
                    itemRoot.songCover.loadStaticImageWithDefaults(
                            info = songItem.cover,
                            3,
                            options = GlideImageOptions.Builder().scaleMode(GlideImageOptions.ScaleMode.CENTER))
                    itemRoot.songName.text = songItem.name
                    itemRoot.canScore.setVisibleOrGone(songItem.canScore == 1)
                    itemRoot.memberDay.setVisibleOrGone(songItem.isMemberIconShow)
                    itemRoot.hasHqmusic.setVisibleOrGone(songItem.isHq == 1)
                    // The priority badge shows only for early songs without the high-quality flag.
                    // For example, isEarly 1 with isHq 1 shows the HQ badge alone, while isEarly 1
                    // with isHq 0 shows only the priority badge.
                    itemRoot.isPriority.setVisibleOrGone(songItem.isEarly == 1 && songItem.isHq != 1)
                    itemRoot.artist.text = songItem.artist
                }
            }

            // The click listener is replaced on every bind and captures this bind's data and
            // position, so a click reports the values from the latest refresh. With null data the
            // click does nothing.
            itemRoot.songSing.setOnClickListener {
                if (data != null) {
                    listener?.onClickRecSong(data, position)
                }
            }
        }
    }

    inner class RecMusicVideoViewHolder(val itemRoot: ItemWidgetSongDetailRedirectFamilyBinding) : KaraViewHolder<ItemWidgetSongDetailRedirectFamilyBinding>(itemRoot) {
        fun refresh(data: RecSingHistoryItem?) {

        }
    }

    inner class RecSemiMvViewHolder(val itemRoot: ItemWidgetSongDetailRedirectFamilyBinding) : KaraViewHolder<ItemWidgetSongDetailRedirectFamilyBinding>(itemRoot) {
        fun refresh(data: RecSingHistoryItem?) {

        }
    }


    /**
     * Receives the item and adapter position of a song row whose sing button was clicked.
     */
    interface OnRecSongClickListener {
        fun onClickRecSong(data: RecSingHistoryItem, position: Int)
    }

    companion object {
        /** The next view type id from the counter all BaseRecyclerViewAdapters share. */
        private fun nextType(): Int = BaseRecyclerViewAdapter.viewTypeIndex++

        private var TYPE_REC_SONG = nextType()
        /**
         * Each nextType call increments the shared counter, so the three ids are consecutive in
         * declaration order. If the counter stood at 5, song rows get 5, music video rows 6 and
         * semi-MV rows 7.
         */
        private var TYPE_MUSIC_VIDEO = nextType()
        private var TYPE_SEMI_MV = nextType()

        /**
         * This is the only public access to the song row id, and the other two ids stay private.
         */
        fun getRecSongType(): Int {
            return TYPE_REC_SONG
        }

        /**
         * This returns the same value as getRecSongType.
         */
        fun songViewType(): Int = getRecSongType()
    }
}
