/*
 * Displays a list of egg gift detail UI states as title rows or image rows, chosen by each item's
 * type. getItemViewType passes the item type straight through, onCreateViewHolder maps it to a
 * holder class, and onBindViewHolder binds by checking that class. refreshData replaces the whole
 * list in place and redraws every row.
 */
package com.telmezo.android.renvolix.avatar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.avatar.adapter.viewholder.AvatarClothesEggGiftDetailImageViewHolder
import com.telmezo.android.renvolix.avatar.adapter.viewholder.AvatarClothesEggGiftDetailTitleViewHolder
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggGiftDetailUiState
import com.telmezo.android.renvolix.databinding.ItemAvatarClothesEggGiftDetailImageBinding
import com.telmezo.android.renvolix.databinding.ItemAvatarClothesEggGiftDetailTitleBinding

class AvatarClothesEggGiftDetailAdapter(val list: MutableList<AvatarClothesEggGiftDetailUiState> = arrayListOf()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null type counts as 0, which gives a title row.
        return list[position].type ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AvatarClothesEggGiftDetailImageViewHolder -> {
                // getOrNull returns null instead of throwing when the position is past the end, so
                // the holder's bind can receive null.
                holder.bind(list.getOrNull(position))
            }
            is AvatarClothesEggGiftDetailTitleViewHolder -> {
                holder.bind(list.getOrNull(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 1, 2 and 3 share the image layout; 0 and any other value, for example 5 or -1,
        // fall back to the title layout.
        return when (viewType) {
            0 -> {
                AvatarClothesEggGiftDetailTitleViewHolder(
                    ItemAvatarClothesEggGiftDetailTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false))
            }
            1, 2, 3 -> {
                AvatarClothesEggGiftDetailImageViewHolder(
                    ItemAvatarClothesEggGiftDetailImageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false))
            }
            else -> {
                AvatarClothesEggGiftDetailTitleViewHolder(
                    ItemAvatarClothesEggGiftDetailTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false))
            }
        }
    }

    fun refreshData(datas: List<AvatarClothesEggGiftDetailUiState>) {
        // Clearing and refilling keeps the same list object that the constructor exposes as list.
        // No per-item diff is computed, so notifyDataSetChanged rebinds all rows.
        list.clear()
        list.addAll(datas)
        notifyDataSetChanged()
    }
}
