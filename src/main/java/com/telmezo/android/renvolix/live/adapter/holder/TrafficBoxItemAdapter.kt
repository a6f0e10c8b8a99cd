/*
 * Adapter that inflates the same child layout for every row and binds each GiftItem from the
 * inherited datas list into a TrafficItemHolder. viewType is ignored, so all rows share one
 * layout.
 */
package com.telmezo.android.renvolix.live.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.data.bean.GiftItem
import com.telmezo.android.renvolix.databinding.ItemTrafficChildLayoutBinding

class TrafficBoxItemAdapter : BaseRecyclerAdapter<RecyclerView.ViewHolder, GiftItem>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound. getOrNull passes null for a position past
        // the end of the list.
        if (holder is TrafficItemHolder) {
            holder.bind(datas.getOrNull(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemTrafficChildLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrafficItemHolder(binding)
    }
}
