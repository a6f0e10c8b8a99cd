/*
 * Shows recommended rooms in a list after a live room ends. Each MultiKtvData item's type picks
 * the view type. Creation maps that type to one of five holder classes, and binding casts the
 * holder and the item's payload to the matching classes before refreshing it. The backing list
 * multiData is either extended or replaced through addData and refreshData, which send the
 * matching change notice.
 */
package com.telmezo.android.renvolix.liveroom

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.databinding.ItemActivityEntranceKtvBinding
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendKtvListBinding
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendKtvMatchBinding
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendOfficialBinding
import com.telmezo.android.renvolix.databinding.ItemRecommendSpecialSubjectViewHolderBinding
import com.telmezo.android.renvolix.section.ktv.ActivityEntranceHolder
import com.telmezo.android.renvolix.section.ktv.RecommendKtvListItemHolder
import com.telmezo.android.renvolix.section.ktv.RecommendKtvMatchHolder
import com.telmezo.android.renvolix.section.ktv.RecommendKtvOfficialHolder
import com.telmezo.android.renvolix.section.ktv.SongKtvBaseAdapter
import com.telmezo.android.renvolix.section.ktv.SpecialTopicViewHolder
import com.telmezo.android.renvolix.section.ktv.home.MultiKtvData
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedSpecialTopic
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter

@SuppressLint("CheckResult")
class LiveRoomFinishRecommendAdapter(val multiData: MutableList<MultiKtvData> = arrayListOf()) : BaseRecyclerViewAdapter() {

    fun addData(list: List<MultiKtvData>) {
        val start = multiData.size
        multiData.addAll(list)

        // Inserted positions start at the old size; for example, 3 items plus 2 new ones notifies
        // positions 3 and 4.
        notifyItemRangeInserted(start, list.size)
    }

    fun refreshData(list: List<MultiKtvData>) {
        multiData.clear()
        multiData.addAll(list)


        // The whole list is replaced, so every row is redrawn instead of being compared.
        notifyDataSetChanged()

    }


    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Each cast relies on the holder having been made for this same type in
        // extensionOnCreateViewHolder; the item's payload must also be of the class cast for its
        // type, or a ClassCastException is thrown.
        when (holder.itemViewType) {
            SongKtvBaseAdapter.recommendKtvListItemType -> {
                (holder as RecommendKtvListItemHolder).refresh(multiData[position], "ktv_finish", position)
            }
            SongKtvBaseAdapter.recommendPokeMatchType -> {
                (holder as RecommendKtvMatchHolder).refresh(multiData[position].item as RoomInfo)
            }
            SongKtvBaseAdapter.recommendKtvOfficialType -> {
                (holder as RecommendKtvOfficialHolder).refresh(multiData[position].item as RoomInfo)

            }
            SongKtvBaseAdapter.activityEntranceType ->
                (holder as ActivityEntranceHolder).refresh(multiData[position].item as RoomInfo)

            SongKtvBaseAdapter.specialTopicType -> (holder as SpecialTopicViewHolder).refresh(multiData[position].item as RoomFeedSpecialTopic)
        }


    }

    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SongKtvBaseAdapter.recommendKtvListItemType -> {
                val binding = ItemHomeRecommendKtvListBinding.inflate(inflater, parent, false)
                RecommendKtvListItemHolder(binding)
            }
            SongKtvBaseAdapter.recommendPokeMatchType -> {
                val binding = ItemHomeRecommendKtvMatchBinding.inflate(inflater, parent, false)
                RecommendKtvMatchHolder(binding)
            }
            SongKtvBaseAdapter.recommendKtvOfficialType -> {
                val binding = ItemHomeRecommendOfficialBinding.inflate(inflater, parent, false)
                RecommendKtvOfficialHolder(binding)
            }
            SongKtvBaseAdapter.activityEntranceType -> {
                val binding = ItemActivityEntranceKtvBinding.inflate(inflater, parent, false)
                ActivityEntranceHolder(binding)
            }
            SongKtvBaseAdapter.specialTopicType -> {
                val binding = ItemRecommendSpecialSubjectViewHolderBinding.inflate(inflater, parent, false)
                SpecialTopicViewHolder(binding)
            }
            else -> {
                val binding = ItemHomeRecommendKtvListBinding.inflate(inflater, parent, false)
                RecommendKtvListItemHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return multiData.size
    }

    override fun isEmpty(): Boolean {
        return multiData.isEmpty()
    }

    override fun getItemViewType(position: Int): Int {
        // Reads the type stored on the item; the position must lie within multiData's bounds.
        return multiData[position].type

    }


}
