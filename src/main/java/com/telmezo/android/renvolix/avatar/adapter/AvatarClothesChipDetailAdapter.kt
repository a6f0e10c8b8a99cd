/*
 * Shows one row per Boolean in list, handing each row's holder its position, that row's flag and
 * the side value shared by the whole adapter; the row count always equals the list size.
 */
package com.telmezo.android.renvolix.avatar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.avatar.adapter.viewholder.AvatarClothesChipDetailViewHolder
import com.telmezo.android.renvolix.databinding.ItemAvatarClothesChipDetailBinding

class AvatarClothesChipDetailAdapter( val list: MutableList<Boolean> = arrayListOf(), val side: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? AvatarClothesChipDetailViewHolder)?.bind(position, list[position], side)
    }

    /**
     * Every position gets the same holder type, so there is no getItemViewType override and
     * viewType is ignored here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AvatarClothesChipDetailViewHolder(ItemAvatarClothesChipDetailBinding.inflate(
            LayoutInflater.from(parent.context)))
    }
}
