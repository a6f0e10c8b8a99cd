/*
 * Feeds a RecyclerView with artist search results, each shown as an artist row or an ad row, with
 * an optional title row first. View positions and data indices differ by getHeaderCount. Each read
 * of data and each change notification converts between them through the two position helpers. The
 * adapter works on the caller's mutable list, which refresh replaces in place; refresh also
 * decides whether the song tab shows a title. Ad holders are destroyed when they are recycled.
 */
package com.telmezo.android.renvolix.section.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.ArtistInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemAdCommonBinding
import com.telmezo.android.renvolix.databinding.ItemArtistSearchBinding
import com.telmezo.android.renvolix.databinding.ItemSearchTitleBinding
import image.loadStaticImageWithDefaults
import com.telmezo.android.renvolix.section.ad.AdCommonViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener

class SearchArtistAdapter(val data: MutableList<ArtistInfo>, val itemListener: OnItemClickListener, val searchTab: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_NORMAL = 1
        const val VIEW_TYPE_AD = 1911
        const val VIEW_TYPE_TITLE = 3
    }

    private var keyword: String? = null
    /**
     * Set only by refresh; on the song tab it decides whether a title row takes position 0.
     */
    private var showTitle = false


    private fun getDataPositionFromViewPosition(viewPosition: Int): Int {
        return viewPosition - getHeaderCount()
    }

    private fun getViewPositionFromDataPosition(dataPosition: Int): Int {
        return dataPosition + getHeaderCount()
    }

    /**
     * Returns 1 on the all tab, or on the song tab after refresh(..., true), and 0 otherwise. The
     * title condition in getItemViewType repeats this test and must stay in step with it.
     */
    fun getHeaderCount(): Int {
        return if (searchTab == "all" || (searchTab == "song" && showTitle)) 1 else 0
    }

    /**
     * An empty list yields 0 rows even when a title would apply, so a lone header never shows.
     * Example: the all tab with 5 artists gives 6 rows, and view position 3 maps to data index 2.
     */
    override fun getItemCount(): Int = if (data.size == 0) 0 else data.size + getHeaderCount()

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 && (searchTab == "all" || (searchTab == "song" && showTitle)) -> VIEW_TYPE_TITLE
            // A non-blank adId picks the ad row; a null or blank adId falls through to a normal
            // artist row.
            data[getDataPositionFromViewPosition(position)].adId?.isNotBlank() ?: false -> {
                VIEW_TYPE_AD
            }
            else -> VIEW_TYPE_NORMAL
        }
    }

    /**
     * Counts entries whose isAd flag is false; the title row is not part of data, so it is never
     * counted.
     */
    fun getNonAdCount(): Int {
        return data.filter { !it.isAd }.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class, matching what onCreateViewHolder built for each view type.
        // The title is bound with its string resource, its view position and no extra tag.
        if (holder is ViewHolder) {
            val data = data[getDataPositionFromViewPosition(position)]
            holder.bind(data, getDataPositionFromViewPosition(position))
        } else if (holder is AdCommonViewHolder) {
            val data = data[getDataPositionFromViewPosition(position)]
            holder.bind(data, "search:$searchTab")
        } else if (holder is SearchTitleViewHolder) {
            holder.bind(holder.v.root.context.getString(R.string.search_result_singer), position, null, itemListener)
        }
    }

    /**
     * Rebinds only the entries flagged isAd, converting each data index to a view position so the
     * header offset is kept.
     */
    fun memberStatusChange() {
        data.forEachIndexed { index: Int, artistInfo: ArtistInfo ->
            if (artistInfo.isAd) {
                notifyItemChanged(getViewPositionFromDataPosition(index))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_TITLE -> {
                // 创建 SearchTitleViewHolder
                val binding = ItemSearchTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchTitleViewHolder(binding).apply {
                    itemView.setTag(R.id.search_item_view_holder_view_type, "search_title_item_view_holder")
                }
            }
            VIEW_TYPE_AD -> AdCommonViewHolder(ItemAdCommonBinding.inflate(LayoutInflater.from(parent.context), parent, false), parent)
            else -> ViewHolder(ItemArtistSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is AdCommonViewHolder) {
            // Calls destroy on ad holders as they go to the recycle pool; a reused ad holder is
            // bound again in onBindViewHolder.
            holder.destroy()
        }
    }

    /**
     * Clears and refills the shared data list in place; a null newData leaves it empty. showTitle
     * defaults to false, so a caller that omits it drops the song-tab title. A full
     * notifyDataSetChanged is used because the header count can change too.
     */
    fun refresh(newData: MutableList<ArtistInfo>?, showTitle: Boolean = false) {
        this.showTitle = showTitle
        data.clear()
        if (newData != null) {
            data.addAll(newData)
        }
        notifyDataSetChanged()
    }

    fun refreshKeyword(keyword: String) {
        this.keyword = keyword
    }

    inner class ViewHolder(val root: ItemArtistSearchBinding) : KaraViewHolder<ItemArtistSearchBinding>(root) {
        fun bind(info: ArtistInfo, position: Int) {
            with(root) {
                // A missing name becomes an empty string and a missing user gives kolType 0.
                name.setData(User(screenName = info.name ?: "", kolType = info.user?.kolType ?: 0), 15f, highLightUserName = info.highlightName)
                avatar.loadStaticImageWithDefaults(info.image, 0)
                count.text = root.context.getString(R.string.artist_count, info.songCount.toString())
                // The click passes the data index, not the view position, together with the
                // artist.
                root.setOnClickListener {
                    UmengLogger.logEvent("search", "click_singer")
                    itemListener.onClickItem(it, position, info)
                }
            }
        }

    }
}
