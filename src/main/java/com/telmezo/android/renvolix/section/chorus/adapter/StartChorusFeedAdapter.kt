/*
 * Feeds a RecyclerView with a mixed list of recommendation items: ad entries go through
 * AdCommonViewHolder and every other entry goes through StartChorusFeedViewHolder. The adapter
 * edits the caller's datas list in place, and each mutating method sends the matching change
 * notification. memberStatusChange rebinds rows affected by a membership change, and ad holders
 * are destroyed when they are recycled.
 */
package com.telmezo.android.renvolix.section.chorus.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.AdBean
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ItemAdCommonBinding
import com.telmezo.android.renvolix.databinding.ItemStartChorusFeedBinding
import com.telmezo.android.renvolix.section.ad.AdCommonViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener

class StartChorusFeedAdapter(
        val datas: MutableList<RecommendItem>,
        val itemClick: OnItemClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val VIEW_TYPE_SONG = 0x0001
    private val VIEW_TYPE_AD = 1911

    fun addData(data: List<RecommendItem>?) {
        // The old size is read before addAll because the inserted range starts there; for example,
        // 5 existing items plus 3 new ones notifies an insertion at 5 with count 3, and a null
        // list changes nothing.
        val posStart = datas.size
        if (data != null) {
            datas.addAll(data)
            notifyItemRangeInserted(posStart, data.size)
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only AdBean payloads get the ad type; any other payload, including MV and Song, maps to
        // the song type.
        val dataObj = datas[position].data
        return if (dataObj is AdBean) VIEW_TYPE_AD else VIEW_TYPE_SONG
    }

    fun getNonAdCount(): Int {
        return datas.count { it.data !is AdBean }
    }

    fun memberStatusChange() {
        // Ad rows are always rebound; a non-ad row is rebound only when its payload is an MV whose
        // song reports needObserveMemberState, so plain Song payloads are not refreshed here.
        datas.forEachIndexed { index, recommendItem ->
            if (recommendItem.data is AdBean) {
                notifyItemChanged(index)
            } else {
                val mv = recommendItem.data as? MV
                val song = mv?.song
                val isMemberAvailableChange = mv != null && song != null && song.needObserveMemberState()
                if (isMemberAvailableChange) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding needs both the holder class and the payload class to match; a song-type holder
        // whose item is not a Song keeps the contents of its previous bind.
        when {
            (holder is StartChorusFeedViewHolder && datas[position].data is Song) -> {
                (holder as? StartChorusFeedViewHolder)?.bind(datas[position].data as Song, position, itemClick)
            }
            (holder is AdCommonViewHolder && datas[position].data is AdBean) -> {
                (holder as? AdCommonViewHolder)?.bind(datas[position].data, "chorus_start")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SONG -> {
                StartChorusFeedViewHolder(ItemStartChorusFeedBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            VIEW_TYPE_AD -> {
                AdCommonViewHolder(ItemAdCommonBinding.inflate(LayoutInflater.from(parent.context), parent, false), parent)
            }
            else -> {
                // Unknown view types fall back to the song layout.
                StartChorusFeedViewHolder(ItemStartChorusFeedBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Ad holders are released with destroy when they leave the screen, before they can be
        // reused for another position.
        when (holder) {
            is AdCommonViewHolder -> {
                holder.destroy()
            }
        }
    }

    /**
     * Replaces the whole list and redraws every row; a null list empties the feed.
     */
    fun refreshData(data: List<RecommendItem>?) {
        datas.clear()
        if (data != null) {
            datas.addAll(data)
        }
        notifyDataSetChanged()
    }
}
