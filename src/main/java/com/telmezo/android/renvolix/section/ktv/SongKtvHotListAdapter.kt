/*
 * Feeds a short list of hot rooms to a RecyclerView, showing at most three entries, or four when
 * listType is 1. listType also picks the layout and holder class for every row. Room entries go to
 * either holder's refresh, while live entries are bound only when the holder is the standard one.
 */
package com.telmezo.android.renvolix.section.ktv

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.databinding.ItemHomeRecommendKtvHotList1Binding
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendKtvHotListBinding
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataRoomsData
import com.telmezo.android.renvolix.widget.KaraViewHolder

class SongKtvHotListAdapter constructor(
    val rooms: List<RoomFeedDataRoomsData>?,
    val roomLabel: String = "",
    val listType: Int = 0,
) :
    RecyclerView.Adapter<KaraViewHolder<*>>() {

    /**
     * Caps the row count: listType 1 with six rooms gives 4, listType 0 with two rooms gives 2,
     * and a null list gives 0.
     */
    override fun getItemCount(): Int {
        val maxCount = if (listType == 1) 4 else 3
        val size = rooms?.size ?: 0
        return if (size > maxCount) maxCount else size
    }

    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        // A position past the end of the list yields null, and the bind returns with the holder
        // left as last bound.
        val data = rooms?.getOrNull(position) ?: return
        if (data.type == "room") {
            if (holder is SongKtvHotListViewHolder) {
                holder.refresh(data, roomLabel)
            } else if (holder is SongKtvHotList1ViewHolder) {
                holder.refresh(data, position, roomLabel)
            }
        } else if (data.type == "live") {
            if (holder is SongKtvHotListViewHolder) {
                holder.refreshLive(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
        // viewType is ignored, so every row in one adapter uses the layout chosen by listType.
        return if (listType == 1) {
            val viewBinding = ItemHomeRecommendKtvHotList1Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            SongKtvHotList1ViewHolder(viewBinding)
        } else {
            val viewBinding = ItemHomeRecommendKtvHotListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            SongKtvHotListViewHolder(viewBinding)
        }
    }
}
