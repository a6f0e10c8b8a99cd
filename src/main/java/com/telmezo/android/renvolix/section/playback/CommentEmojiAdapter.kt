/*
 * Shows a list of short strings, the caller's own followed by five fixed ones, as single text
 * views in a RecyclerView, and reports each tap to the given ItemClickListener with the view,
 * position and text.
 */
package com.telmezo.android.renvolix.section.playback

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.widget.recyclerview.ItemClickListener

/**
 *
 * 自定义emoji adapter
 */

class CommentEmojiAdapter(data: MutableList<String>,
                          private val itemClickListener: ItemClickListener) : RecyclerView.Adapter<CommentEmojiAdapter.ViewHolder>() {

    private val items: MutableList<String>

    /**
     * items is the same list object as data, so the five strings are appended to the caller's
     * list; a second adapter built on that list would add them again.
     */
    init {
        items = data
        items.addAll(listOf("\uD83D\uDE0A","\uD83D\uDE20", "\uD83D\uDC4D", "\uD83D\uDE02", "\uD83D\uDD57"))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position, items[position], itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.item_text, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }


    class ViewHolder(private val root: View) : RecyclerView.ViewHolder(root) {

        /**
         * The root of item_text must be a TextView or the cast throws; the click reports the
         * position captured when the item was bound.
         */
        fun bindData(position: Int, data: String, itemListener: ItemClickListener) {
            (root as TextView).text = data
            root.setOnClickListener { itemListener.onItemClick(it, position, data) }

        }
    }
}
