/*
 * Lists KtvBoxItemReward2 entries from the inherited datas list. Every view type gets a
 * KtvBoxGiftItemHolder built on an ItemBoxKtvGroupTaskItemBinding, and binding hands it the entry
 * at that position along with the position.
 */
package com.telmezo.android.renvolix.section.ktv.box

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.data.bean.KtvBoxItemReward2
import com.telmezo.android.renvolix.databinding.ItemBoxKtvGroupTaskItemBinding

class KtvBoxTaskAdapter : BaseRecyclerAdapter<RecyclerView.ViewHolder, KtvBoxItemReward2>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is KtvBoxGiftItemHolder) {
            holder.bind(datas[position] as KtvBoxItemReward2, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because the RecyclerView adds the row itself.
        val binding = ItemBoxKtvGroupTaskItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return KtvBoxGiftItemHolder(binding)
    }
}
