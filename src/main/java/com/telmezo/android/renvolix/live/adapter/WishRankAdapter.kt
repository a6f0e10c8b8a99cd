/*
 * Adapter for a ranked list of BottleRankItem rows. Every row gets a WishRankHolder carrying the
 * same clickWishAudience callback. The row's position is passed on so the holder can draw the rank
 * marker.
 */
package com.telmezo.android.renvolix.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemWishRankLayoutBinding
import com.telmezo.android.renvolix.live.data.BottleRankItem

class WishRankAdapter constructor(
        val clickWishAudience: (user: User) -> Unit
): BaseRecyclerAdapter<RecyclerView.ViewHolder, BottleRankItem>(){


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as? WishRankHolder)?.bind(data = datas[position], pos = position)
    }

    /**
     * viewType is ignored, so every row inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemWishRankLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WishRankHolder(binding, clickWishAudience)
    }

}
