/*
 * Shows recommended live rooms from the base adapter's `datas`, one `LiveFeedRecHolder` per row,
 * with every row sharing a single `clickAction` that receives the item and its position.
 */
package com.telmezo.android.renvolix.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.databinding.ItemLiveFeedRecHolderBinding
import com.telmezo.android.renvolix.live.data.LiveInfo

class LiveFeedRecAdapter(
    var clickAction: (LiveInfo, Int) -> Unit,
) : BaseRecyclerAdapter<RecyclerView.ViewHolder, LiveInfo>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LiveFeedRecHolder(
            ItemLiveFeedRecHolderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LiveFeedRecHolder) {
            // The position is captured at bind time, so a row that moves without being rebound
            // reports its old index.
            holder.bind(datas.getOrNull(position), position, clickAction)
        }
    }
}
