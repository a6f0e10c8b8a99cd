/*
 * Shows search-history entries as text tags, with an optional trailing marker row whose time value
 * selects an expand or collapse background instead of text. refresh copies new entries into
 * realData, which is the full list, and into data, which is what is displayed, and keeps any
 * trailing marker. setEllipse cuts data to a prefix of realData plus an expand marker. setExpand
 * restores all of realData plus a collapse marker. isEllipsed gates both methods, so each acts
 * only from the opposite state; marker taps call onEllipse, and other taps call listener.
 */
package com.telmezo.android.renvolix.section.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.SearchHistory
import com.telmezo.android.renvolix.data.repository.SearchHistoryRepository
import com.telmezo.android.renvolix.databinding.ItemSearchHistoryBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class SearchHistoryRecyclerAdapter(val data: MutableList<SearchHistory>,
                                   val listener: View.OnClickListener,
                                   var context: Context,
                                   val recyclerView: RecyclerView,
                                   val onEllipse: (() -> Unit)? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set to true by setEllipse. It is cleared by setExpand, and by refresh when refresh keeps an
     * expand marker.
     */
    var isEllipsed = false

    /**
     * Holds every entry from the last refresh, whereas data may be truncated and may carry a
     * marker.
     */
    var realData = ArrayList<SearchHistory>()

    /**
     * Clears only data, then subscribes to the repository clear with no callbacks, so its outcome
     * is not observed here.
     */
    fun clearHistory() {
        data.clear()
        notifyDataSetChanged()
        SearchHistoryRepository.getInstance().clearHistory().subscribe()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Returns null when the position is at or past the item count; a marker row is returned like
     * any other entry.
     */
    fun getItemData(position: Int) : SearchHistory? {
        if (position < itemCount) {
            return data[position]
        }
        return null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < 0 || position >= data.size) return
        if (holder is HistoryViewHolder) {
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryViewHolder(binding)
    }

    inner class HistoryViewHolder(val root: ItemSearchHistoryBinding) : KaraViewHolder<ItemSearchHistoryBinding>(root) {
        val text = root.root as TextView

        fun bind(position: Int) {
            if (position >= data.size || position < 0) return
            val d = data[position]

            // Both marker kinds call the same onEllipse callback, so the caller must pick
            // setEllipse or setExpand itself, for example from isEllipsed.
            if (data[position].time == -1L) {
                // 更多id
                text.text = ""
                text.background = context.resources.getDrawable(R.drawable.bg_search_history_expand)
                text.setOnClickListener {
                    onEllipse?.invoke()
                }
            } else if (data[position].time == -2L) {
                // 收起id
                text.text = ""
                text.background = context.resources.getDrawable(R.drawable.bg_search_history_collect)
                text.setOnClickListener {
                    onEllipse?.invoke()
                }
            } else {
                // The background and click handler are set on every bind because recycled holders
                // move between marker and normal rows and would otherwise keep a marker's look and
                // callback.
                text.background = context.resources.getDrawable(R.drawable.bg_search_text_tag)
                text.text = d.text
                text.setOnClickListener(listener)
            }
        }
    }

    fun refresh(newData: List<SearchHistory>) {
        realData.clear()
        realData.addAll(newData)
        // A value of 0 means there is no marker to keep; if data ended with a -2 marker, the new
        // data becomes newData followed by a fresh -2 marker.
        var retainId = 0L
        if (data.size > 0) {
            // 保留最后
            val last = data[data.size - 1]
            if (last.time == -1L || last.time == -2L) {
                retainId = last.time
            }
        }

        data.clear()
        data.addAll(newData)
        if (retainId != 0L) {
            data.add(SearchHistory("", retainId))

            // An expand marker after the full newData no longer follows a prefix, so the flag is
            // cleared to let setEllipse truncate again.
            if (retainId == -1L) {
                isEllipsed = false
            }
        }
        notifyDataSetChanged()
    }

    /**
     * pos is the number of entries kept. With 10 entries and pos 6, data becomes entries 0 to 5
     * plus the expand marker, which is 7 rows. A pos at or beyond realData.size does nothing.
     */
    fun setEllipse(pos: Int) {
        if (isEllipsed || pos < 0 || pos >= realData.size) return

        data.clear()
        data.addAll(realData.subList(0, pos))
        data.add(SearchHistory("", -1L))
        isEllipsed = true
        notifyDataSetChanged()
    }

    fun setExpand() {
        if (!isEllipsed)
            return
        data.clear()
        data.addAll(realData)
        data.add(SearchHistory("", -2L))
        isEllipsed = false
        notifyDataSetChanged()
    }
}
