/*
 * Shows GameItemData rows through GameHolder. The adapter's clickAction is passed in again on each
 * bind rather than when the holder is created, so assigning a new clickAction affects every row
 * bound after that.
 */
package com.telmezo.android.renvolix.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.data.bean.GameItemData
import com.telmezo.android.renvolix.databinding.ItemGameLayoutBinding
import com.telmezo.android.renvolix.live.adapter.holder.GameHolder

class GameAdapter(
    var clickAction: (GameItemData, position: Int) -> Unit
) : BaseRecyclerAdapter<RecyclerView.ViewHolder, GameItemData>() {
    var needRefresh:Boolean? = null
    /**
     * getOrNull hands the holder null for a position past the end of datas instead of throwing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? GameHolder)?.bind(datas.getOrNull(position), position, clickAction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GameHolder(
            ItemGameLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
