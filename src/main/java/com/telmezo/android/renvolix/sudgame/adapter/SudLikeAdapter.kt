/*
 * Shows GameLikeMeBean rows inflated through ItemLikeMeLayoutBinding. Each row is wrapped in a
 * SudLikeHolder, which receives the bean, its position and the shared clickAction. The click
 * callback takes the bean and two Int values, whose meaning is decided inside SudLikeHolder.
 */
package com.telmezo.android.renvolix.sudgame.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.databinding.ItemLikeMeLayoutBinding
import com.telmezo.android.renvolix.sudgame.bean.GameLikeMeBean
import functional.TriFunction

/**
 * clickAction is a var, so a replacement only reaches holders that are bound after the change.
 */
class SudLikeAdapter(var clickAction: (GameLikeMeBean, Int, Int) -> Unit) :
    BaseRecyclerAdapter<RecyclerView.ViewHolder, GameLikeMeBean>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SudLikeHolder) {
            // getOrNull passes null rather than throwing when position is past the end of datas.
            // Holders of any other type are left unbound.
            holder.bind(datas.getOrNull(position), position, clickAction)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemLikeMeLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SudLikeHolder(binding)
    }
}
