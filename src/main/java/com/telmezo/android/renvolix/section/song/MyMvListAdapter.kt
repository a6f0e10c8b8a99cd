/*
 * Shows a mutable list as rows of local songs or MVs, with the holder type chosen from refer
 * rather than per row. Callers replace the list with refresh or append to it with add, and binding
 * casts each item to the type its holder expects.
 */
package com.telmezo.android.renvolix.section.song

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.databinding.ItemMyMvSongLayoutBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class MyMvListAdapter(var datas: MutableList<Any>,
                      var refer: String? = null) : RecyclerView.Adapter<KaraViewHolder<*>>() {

    fun add(newData: List<Any>) {
        datas.addAll(newData)
        // The range starts at the old size, computed after addAll, so 2 new items on a list of 5
        // report positions 5 and 6.
        notifyItemRangeInserted(datas.size - newData.size, newData.size)
    }

    override fun getItemCount(): Int = datas.size

    fun refresh(newData: List<Any>) {
        datas.clear()
        datas.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        // A holder and item that do not match are left unbound.
        if (holder is MySongItemViewHolder && datas[position] is LocalSong) {
            (holder as MySongItemViewHolder).bind((datas[position] as LocalSong).toSong(), refer)
        } else if (holder is MyMvItemViewHolder && datas[position] is RecommendItem) {
            (holder as MyMvItemViewHolder).bind((datas[position] as RecommendItem).data as MV, refer)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
        // viewType is ignored: refer "local" makes every row a MySongItemViewHolder, and anything
        // else, including null, makes it a MyMvItemViewHolder, both on the same layout.
        return when (refer) {
            "local" -> {
                MySongItemViewHolder(ItemMyMvSongLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                MyMvItemViewHolder(ItemMyMvSongLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }
}
