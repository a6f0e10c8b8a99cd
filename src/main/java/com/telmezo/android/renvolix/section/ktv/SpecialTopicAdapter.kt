/*
 * Feeds a RecyclerView with a list of MultiKtvData entries, turning each entry's type into one of
 * four card kinds: recommended room, match card, official room and activity entrance. The list
 * passed to the constructor is the backing store itself, and refreshData and addData change it in
 * place, so the caller's list changes too. Both holder creation and binding read
 * xConfig.loungeFeedCfg, where a value of 2 switches to the alternate card layouts, so the two
 * steps must see the same value for the casts in binding to hold.
 */
package com.telmezo.android.renvolix.section.ktv

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.common.config.xConfig
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.databinding.ItemActivityEntranceKtvBinding
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendKtvList1Binding
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendKtvListBinding
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendKtvMatchBinding
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendOfficial1Binding
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendOfficialBinding
import com.telmezo.android.renvolix.section.ktv.home.MultiKtvData
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter

/**
 * 话题展示Adapter
 */
@SuppressLint("NotifyDataSetChanged")
class SpecialTopicAdapter(val multiData: MutableList<MultiKtvData> = mutableListOf()) :
    BaseRecyclerViewAdapter() {

    /**
     * Clears the backing list, refills it and redraws every row, since the old and new contents
     * are not compared item by item.
     */
    fun refreshData(list: List<MultiKtvData>) {
        multiData.clear()
        multiData.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Appends and reports only the new range, starting at the old size: with 10 items and 5 added,
     * positions 10 to 14 are reported as inserted and the existing rows stay bound.
     */
    fun addData(list: List<MultiKtvData>) {
        val currentSize = multiData.size
        multiData.addAll(list)
        notifyItemRangeInserted(currentSize, list.size)
    }

    override fun isEmpty(): Boolean {
        return multiData.isEmpty()
    }

    /**
     * The view type is the entry's own type field; it needs to equal one of the SongKtvBaseAdapter
     * constants to get a dedicated holder.
     */
    override fun getItemViewType(position: Int): Int {
        return multiData[position].type
    }

    override fun extensionOnCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The holder class chosen here decides which cast in extensionOnBindViewHolder succeeds.
        // View types outside the four constants fall back to the standard list card.
        return when (viewType) {
            SongKtvBaseAdapter.recommendKtvListItemType ->
                //信息流配置为2时使用另一套卡片样式
                if (xConfig.loungeFeedCfg == 2) {
                    RecommendKtv1ListItemHolder(
                        ItemHomeRecommendKtvList1Binding.inflate(
                            layoutInflater,
                            parent,
                            false
                        )
                    )
                } else {
                    RecommendKtvListItemHolder(
                        ItemHomeRecommendKtvListBinding.inflate(
                            layoutInflater,
                            parent,
                            false
                        )
                    )
                }

            SongKtvBaseAdapter.recommendPokeMatchType -> RecommendKtvMatchHolder(
                ItemHomeRecommendKtvMatchBinding.inflate(layoutInflater, parent, false)
            )

            SongKtvBaseAdapter.recommendKtvOfficialType ->
                //信息流配置为2时使用另一套卡片样式
                if (xConfig.loungeFeedCfg == 2) {
                    RecommendKtvOfficial1Holder(
                        ItemHomeRecommendOfficial1Binding.inflate(
                            layoutInflater,
                            parent,
                            false
                        )
                    )
                } else {
                    RecommendKtvOfficialHolder(
                        ItemHomeRecommendOfficialBinding.inflate(
                            layoutInflater,
                            parent,
                            false
                        )
                    )
                }

            SongKtvBaseAdapter.activityEntranceType ->
                ActivityEntranceHolder(
                    ItemActivityEntranceKtvBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            else -> RecommendKtvListItemHolder(
                ItemHomeRecommendKtvListBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }
    }

    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on holder.itemViewType, the type the holder was created for, and reads the
        // data at position only inside each branch.
        when (holder.itemViewType) {
            SongKtvBaseAdapter.recommendKtvListItemType -> {
                // The cast assumes loungeFeedCfg still has the value it had when this holder was
                // created; if the value changed in between, the holder is the other class and the
                // cast throws ClassCastException.
                when (xConfig.loungeFeedCfg) {
                    //信息流配置为2时走另一套样式
                    2 -> {
                        (holder as RecommendKtv1ListItemHolder).refresh(
                            multiData[position],
                            "special_topic",
                            position
                        )
                    }
                    else -> {
                        (holder as RecommendKtvListItemHolder).refresh(
                            multiData[position],
                            "special_topic",
                            position
                        )
                    }
                }
            }
            // Match and activity entrance cards use one holder class for both styles and take the
            // style as uiType instead: 1 when the feed config is 2, otherwise 0. Both branches
            // cast the entry's item to RoomInfo.
            SongKtvBaseAdapter.recommendPokeMatchType -> {
                //信息流配置为2时走另一套样式
                val uiType =
                    if (xConfig.loungeFeedCfg == 2) 1 else 0
                (holder as RecommendKtvMatchHolder).refresh(multiData[position].item as RoomInfo, uiType = uiType)

            }
            // Official cards use type checks instead of a cast, so either holder class binds
            // whatever the current config value is.
            SongKtvBaseAdapter.recommendKtvOfficialType -> {
                if (holder is RecommendKtvOfficialHolder) {
                    (holder).refresh(
                        multiData[position].item as RoomInfo
                    )
                } else if (holder is RecommendKtvOfficial1Holder) {
                    (holder).refresh(
                        multiData[position].item as RoomInfo
                    )
                }
            }
            SongKtvBaseAdapter.activityEntranceType -> {
                //信息流配置为2时走另一套样式
                val uiType =
                    if (xConfig.loungeFeedCfg == 2) 1 else 0
                (holder as ActivityEntranceHolder).refresh(
                    multiData[position].item as RoomInfo,
                    uiType = uiType
                )
            }

        }

    }

    /**
     * The count comes from the same backing list that getItemViewType and binding index into, so
     * positions stay in range.
     */
    override fun getItemCount(): Int {
        return multiData.size
    }
}
