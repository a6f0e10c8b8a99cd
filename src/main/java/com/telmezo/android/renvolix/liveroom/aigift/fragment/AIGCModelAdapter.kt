/*
 * Feeds AiGCGiftModelItem entries from the base adapter's datas list into AIGCModelHolder rows,
 * inflating one ItemAigcModelBinding per holder and passing each bind call its item and adapter
 * position.
 */
package com.telmezo.android.renvolix.liveroom.aigift.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.databinding.ItemAigcModelBinding
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGCGiftModelItem

class AIGCModelAdapter() : BaseRecyclerAdapter<RecyclerView.ViewHolder, AiGCGiftModelItem>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound, though onCreateViewHolder here only ever
        // creates AIGCModelHolder.
        if (holder is AIGCModelHolder) {
            holder.bind(datas[position] as AiGCGiftModelItem, position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return AIGCModelHolder(ItemAigcModelBinding.inflate(layoutInflater, parent, false))

    }
}
