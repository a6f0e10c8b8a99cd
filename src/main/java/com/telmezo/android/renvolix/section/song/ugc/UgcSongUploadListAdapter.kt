/*
 * Holds the songs shown by the upload list screen. refreshData replaces the whole list, and
 * addData appends a page and notifies only the inserted range.
 */
package com.telmezo.android.renvolix.section.song.ugc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ItemUgcSongUploadListBinding

class UgcSongUploadListAdapter(private val datas: MutableList<Song>) : RecyclerView.Adapter<UgcSongViewHolder>() {
    override fun getItemCount(): Int {
        return datas.size
    }

    fun refreshData(list: List<Song>) {
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<Song>) {
        val originSize = datas.size
        datas.addAll(list)
        // The inserted range starts at the old size: with 20 rows, adding 10 notifies positions 20
        // to 29.
        notifyItemRangeInserted(originSize, list.size)
    }

    fun getDatas(): List<Song> {
        return datas
    }

    override fun onBindViewHolder(holder: UgcSongViewHolder, position: Int) {
        // A position past the end of the list binds nothing, so the row keeps its old content.
        if (datas.size > position) holder.bind(datas[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UgcSongViewHolder {
        return UgcSongViewHolder(ItemUgcSongUploadListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

}
