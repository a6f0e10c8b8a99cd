/*
 * Shows one category's sub-options as toggleable chips and records each pick in a selection list
 * shared with the caller. A tap adds the option to that list or removes it, then redraws only that
 * chip. On redraw, the chip's highlighted state is read back from the shared list.
 */
package com.telmezo.android.renvolix.section.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.XSubFeedbackOption
import com.telmezo.android.renvolix.databinding.ItemSongFeedbackOptionBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class SongFeedbackOptionAdapter(val data: MutableList<XSubFeedbackOption>,
                                private val selected: MutableList<XSubFeedbackOption>)
    : RecyclerView.Adapter<SongFeedbackOptionAdapter.ViewHolder>() {

    /**
     * Position of the most recently added option. It is set back to -1 when an option is removed
     * or the list is refreshed.
     */
    var selectPosition = -1

    override fun getItemCount(): Int {
        return data.size
    }

    fun refresh(list: List<XSubFeedbackOption>) {
        selectPosition = -1
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val root: ItemSongFeedbackOptionBinding)
        : KaraViewHolder<ItemSongFeedbackOptionBinding>(root) {
        /**
         * The click listener captures the position given at bind time. Membership is checked with
         * contains and remove on the shared list, so it follows the element type's equality.
         */
        fun bind(position: Int, selected: MutableList<XSubFeedbackOption>) {
            // Tapping an option toggles it in the shared selection list
            root.title.setOnClickListener {
                if (position in data.indices) {
                    if (selected.contains(data[position])) {
                        selected.remove(data[position])
                        selectPosition = -1
                    } else {
                        selected.add(data[position])
                        selectPosition = position
                    }
                    // Redraws only this chip. Its bind sets isSelected from the shared list, which
                    // this listener has just updated.
                    notifyItemChanged(position)
                }
            }
            root.title.isSelected = selected.contains(data[position])
            root.title.text = data[position].title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSongFeedbackOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position, selected)
    }
}
