/*
 * Shows a paged history of past rankings: each row shows up to three top avatars and a formatted
 * time, followed by one footer row that the base class adds. RankHistoryAdapter keeps its rows in
 * the caller's mutable list. add appends rows and refreshData replaces them, and both then redraw
 * the whole adapter. The base class sends only non-footer positions to createHolder and
 * bindHolder. Because there is no header, those positions map straight to list indexes. Each row's
 * tappable area carries its timestamp as a tag, so one shared click listener can tell which row
 * was tapped.
 */
package com.telmezo.android.renvolix.section.discover.pokerank.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.PokeRankResp
import com.telmezo.android.renvolix.databinding.ItemPokeHistoryBinding
import com.telmezo.android.renvolix.utils.formatTimestamp
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

/**
 * The list is used by reference, so changes made here are visible to whoever passed it in, and
 * outside changes are visible here.
 */
class RankHistoryAdapter(
    val list: MutableList<PokeRankResp>,
    private val itemClickListener: View.OnClickListener
) : RankLoadMoreAdapter(withHeader = false, withFooter = true) {

    /**
     * New entries go after the existing ones. A full data-set notification also rebinds the footer
     * row.
     */
    fun add(newData: List<PokeRankResp>) {
        list.addAll(newData)
        notifyDataSetChanged()
    }

    fun refreshData(newData: List<PokeRankResp>) {
        list.clear()
        list.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * The base class has already subtracted the header count, and since withHeader is false,
     * position is the list index. The type check skips any holder this class did not create.
     */
    override fun bindHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HistoryHolder) {
            holder.bind(list[position], itemClickListener)
        }
    }

    /**
     * viewType is ignored because every data row uses the base class's default type.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HistoryHolder(
            ItemPokeHistoryBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_poke_history, parent, false)
            )
        )
    }

    /**
     * The base class adds the footer to this count, so 5 entries give itemCount 6, with position 5
     * as the footer.
     */
    override fun getRealItemCount(): Int {
        return list.size
    }

    inner class HistoryHolder(val mViewBinding: ItemPokeHistoryBinding) :
        KaraViewHolder<ItemPokeHistoryBinding>(mViewBinding) {

        /**
         * getOrNull tolerates a null or short rankingList. For example, a list with two entries
         * shows gold and silver and leaves bronze INVISIBLE.
         */
        fun bind(rank: PokeRankResp, itemClickListener: View.OnClickListener) {
            val rankingList = rank.rankingList
            // Gold
            val goldUrl = rankingList?.getOrNull(0)?.user?.avatarUrl
            // Both branches set visibility because holders are recycled and a previous row may
            // have hidden or shown this slot. INVISIBLE keeps the slot's space, so the other
            // avatars do not shift.
            if (ImageInfo.isValid(goldUrl)) {
                mViewBinding.avatarGold.loadStaticImageWithDefaults(goldUrl, 3)
                mViewBinding.avatarGold.visibility = View.VISIBLE
            } else {
                mViewBinding.avatarGold.visibility = View.INVISIBLE
            }
            // Silver
            val silverUrl = rankingList?.getOrNull(1)?.user?.avatarUrl
            if (ImageInfo.isValid(silverUrl)) {
                mViewBinding.avatarSilver.loadStaticImageWithDefaults(silverUrl, 3)
                mViewBinding.avatarSilver.visibility = View.VISIBLE
            } else {
                mViewBinding.avatarSilver.visibility = View.INVISIBLE
            }
            // Bronze
            val bronzeUrl = rankingList?.getOrNull(2)?.user?.avatarUrl
            if (ImageInfo.isValid(bronzeUrl)) {
                mViewBinding.avatarBronze.loadStaticImageWithDefaults(bronzeUrl, 3)
                mViewBinding.avatarBronze.visibility = View.VISIBLE
            } else {
                mViewBinding.avatarBronze.visibility = View.INVISIBLE
            }

            val timestamp = rank.timestamp
            // The text is cleared explicitly so a recycled row does not keep another row's time.
            if (timestamp == null) {
                mViewBinding.timestamp.text = ""
            } else {
                mViewBinding.timestamp.text = formatTimestamp(timestamp)
            }
            // The tag is set even when it is null, so a listener reading the tag gets null for
            // rows with no timestamp instead of a stale value.
            mViewBinding.clickArea.tag = timestamp
            mViewBinding.clickArea.setOnClickListener(itemClickListener)
        }
    }
}
