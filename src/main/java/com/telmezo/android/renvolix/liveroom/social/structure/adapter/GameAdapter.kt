/*
 * Binds a list of GameItemBean entries into game tiles. Each created holder inflates the item
 * layout and receives the same click callback, and binding passes the item plus its adapter
 * position.
 */
package com.telmezo.android.renvolix.liveroom.social.structure.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.liveroom2.GameItemBean

import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.databinding.ItemSocialGameLayoutBinding

class GameAdapter(private val clickCall: (Int) -> Unit) :
    BaseRecyclerAdapter<RecyclerView.ViewHolder, GameItemBean>() {
    /**
     * Only GameHolder instances are bound; a holder of any other class is left as it is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GameHolder -> {
                holder.bind(datas[position], position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GameHolder(
            ItemSocialGameLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            clickCall
        )
    }
}
