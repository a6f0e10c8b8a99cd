/*
 * Adapter that creates a TrafficListHolder for each row, all given the adapter's type, and binds
 * each one with the item at its position and the shared clickAction.
 */
package com.telmezo.android.renvolix.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.data.bean.TrafficRecordItem
import com.telmezo.android.renvolix.databinding.ItemTrafficListLayoutBinding

class TrafficSendListAdapter constructor(val type: Int,
        var clickAction: (item: TrafficRecordItem, pos: Int) -> Unit) : BaseRecyclerAdapter<RecyclerView.ViewHolder, TrafficRecordItem>() {


    /**
     * getOrNull returns null when position is past the end of datas, and the holder then sets
     * nothing. A holder of any other class is skipped by the safe cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? TrafficListHolder)?.bind(data = datas.getOrNull(position), position = position,
                clickAction = clickAction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTrafficListLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrafficListHolder(binding, type)
    }


}
