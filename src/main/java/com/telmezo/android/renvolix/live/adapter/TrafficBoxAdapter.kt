/*
 * Feeds TrafficBoxItem entries to TrafficHolder rows, passing each row its item, its position and
 * the adapter's click action.
 */
package com.telmezo.android.renvolix.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.data.bean.TrafficBoxItem
import com.telmezo.android.renvolix.databinding.ItemTrafficLayoutBinding
import com.telmezo.android.renvolix.live.adapter.holder.TrafficHolder

/**
 * clickAction is a var. A reassignment reaches a row only when that row is next bound.
 */
class TrafficBoxAdapter(var clickAction:(TrafficBoxItem?, Int) -> Unit) :
    BaseRecyclerAdapter<RecyclerView.ViewHolder, TrafficBoxItem>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TrafficHolder -> {
                // getOrNull yields null instead of throwing when the position is past the end of
                // datas, so the holder may receive a null item.
                holder.bind(datas.getOrNull(position), position, clickAction)
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTrafficLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrafficHolder(binding)
    }
}
