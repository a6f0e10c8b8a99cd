/*
 * Shows artist entries in a RecyclerView, each row an avatar and a name, and passes taps to the
 * given listener. The adapter uses the list it was given as its own storage. refresh replaces that
 * list's contents in place and redraws every row.
 */
package com.telmezo.android.renvolix.section.artist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.data.bean.ArtistInfo
import com.telmezo.android.renvolix.databinding.ItemArtistHotBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener

import image.loadStaticImageWithDefaults

class HotArtistAdapter(
    val data: MutableList<ArtistInfo>,
    val itemListener: OnItemClickListener
) :
    RecyclerView.Adapter<HotArtistAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The list is cleared before the new items are added, so newData must not be this same list,
     * or the adapter ends up empty.
     */
    fun refresh(newData: List<ArtistInfo>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A position outside the list is skipped, and the recycled row keeps whatever it showed
        // before.
        if (position in 0 until data.size) {
            holder.bind(data[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemArtistHotBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    inner class ViewHolder(val root: ItemArtistHotBinding) :
        KaraViewHolder<ItemArtistHotBinding>(root) {
        fun bind(data: ArtistInfo, position: Int) {

            // The click listener is set again on every bind, so a recycled row reports the
            // position and item it was last bound to.
            root.root.setOnClickListener {
                itemListener.onClickItem(it, position, data)
            }
            root.avatar.loadStaticImageWithDefaults(data.image, 0)
            root.name.text = data.name
        }
    }
}
