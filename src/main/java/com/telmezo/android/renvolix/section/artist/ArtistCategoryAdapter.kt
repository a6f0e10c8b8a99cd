/*
 * Shows ArtistCategory items in a RecyclerView, one inflated ItemArtistCategoryBinding row per
 * item that displays its name. The adapter keeps the list it is given and replaces its contents
 * all at once through refresh, then redraws every row. Each bound row passes taps, with its
 * position and item, to the supplied OnItemClickListener.
 */
package com.telmezo.android.renvolix.section.artist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.data.bean.ArtistCategory
import com.telmezo.android.renvolix.databinding.ItemArtistCategoryBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener

class ArtistCategoryAdapter(
    val data: MutableList<ArtistCategory>,
    val itemListener: OnItemClickListener
) : RecyclerView.Adapter<ArtistCategoryAdapter.ViewHolder>() {

    /**
     * Clears and refills the same list instance, so a caller that still holds the constructor's
     * list sees the new contents too.
     */
    fun refresh(newData: List<ArtistCategory>) {
        this.data.clear()
        this.data.addAll(newData)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position outside the current list is ignored, and that holder keeps whatever it showed
        // before.
        if (position >= 0 && position < data.size) {
            holder.bind(data[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemArtistCategoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    inner class ViewHolder(val root: ItemArtistCategoryBinding) :
        KaraViewHolder<ItemArtistCategoryBinding>(root) {
        fun bind(data: ArtistCategory, position: Int) {
            root.title.text = data.name
            // The position is captured when the row is bound, so the listener reports the index
            // from that bind.
            root.root.setOnClickListener {
                itemListener.onClickItem(it, position, data)
            }
        }
    }
}
