/*
 * Lists first charge guide entries in a grid. Each MultiCommonData carries a type that selects a
 * title row or a gift row, plus a data payload for that row. applyManagerSpanSizeLookUp must be
 * called on the grid's manager so that titles take the full width while each gift takes one span.
 * Creating and binding holders both follow the same type value.
 */
package com.telmezo.android.renvolix.section.billing.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.GuideMemberReward
import com.telmezo.android.renvolix.data.bean.MultiCommonData
import com.telmezo.android.renvolix.databinding.FirstChargeGuideGiftItemBinding
import com.telmezo.android.renvolix.databinding.FirstChargeGuideGiftTitleItemBinding

class FirstChargeGuideItemAdapter constructor(
    var datas: List<MultiCommonData> = arrayListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These values are compared with MultiCommonData.type. Any view type other than VIEW_TYPE_GIFT
     * creates a title holder.
     */
    companion object {
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_GIFT = 1
    }

    /**
     * With spanCount 3, for example, a title fills a whole row and three gifts share the next row.
     * spanCount is read on every lookup, so a later change to it is picked up.
     */
    fun applyManagerSpanSizeLookUp(manager: GridLayoutManager) {
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (getItemViewType(position) == VIEW_TYPE_TITLE) {
                    manager.spanCount
                } else {
                    1
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun getItemViewType(position: Int): Int {
        // Positions outside the list and entries with a null type both count as titles.
        return datas.getOrNull(position)?.type ?: VIEW_TYPE_TITLE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder is bound only when the view type and the holder class agree and the payload
        // casts to GuideMemberReward or String. Otherwise the holder keeps its old content.
        if (getItemViewType(position) == VIEW_TYPE_GIFT && holder is FirstChargeGuideHolder) {
            (datas.getOrNull(position)?.data as? GuideMemberReward)?.let { holder.bind(it) }
        } else if (getItemViewType(position) == VIEW_TYPE_TITLE && holder is FirstChargeGuideTitleHolder) {
            (datas.getOrNull(position)?.data as? String)?.let { holder.bind(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_GIFT -> {
                FirstChargeGuideHolder(FirstChargeGuideGiftItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                FirstChargeGuideTitleHolder(FirstChargeGuideGiftTitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }
}
