/*
 * Shows a list of feedback categories, each as a card with a tappable header that expands or
 * collapses a chip-style list of sub-options. The outer adapter owns the category list, and each
 * row hosts its own SongFeedbackOptionAdapter. Every nested adapter receives the same `selected`
 * list, so picks made in any category pile up in the one list the caller passed in. A row's
 * expanded state lives only in its view visibility and is reset on every bind.
 */
package com.telmezo.android.renvolix.section.feedback

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.telmezo.android.renvolix.data.bean.XFeedbackOption
import com.telmezo.android.renvolix.data.bean.XSubFeedbackOption
import com.telmezo.android.renvolix.databinding.ItemSongFeedbackBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.SpaceItemDecoration
import com.telmezo.basic.R
import com.telmezo.basic.utils.UIUtils
import com.telmezo.android.renvolix.R as AppR

@SuppressLint("NotifyDataSetChanged")
class SongFeedbackAdapter(val data: MutableList<XFeedbackOption>,
                          val selected: MutableList<XSubFeedbackOption>)
    : RecyclerView.Adapter<SongFeedbackAdapter.ViewHolder>() {
    override fun getItemCount() = data.size

    /**
     * Swaps the contents of `data` and redraws every row. Because bind re-derives expansion from
     * the category count, this also collapses any row the user had opened.
     */
    fun refresh(list: List<XFeedbackOption>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val mViewBinding: ItemSongFeedbackBinding)
        : KaraViewHolder<ItemSongFeedbackBinding>(mViewBinding) {

        /**
         * The expanded look shows the option list and an up arrow, and swaps the corner-shaped
         * backgrounds so the header and the list below it read as one card.
         */
        private fun selectedItem() {
            mViewBinding.songFeedbackOptionRv.visibility = View.VISIBLE
            mViewBinding.songFeedbackCategoryIc.setImageResource(R.drawable.arrow_up)
            mViewBinding.root.setBackgroundResource(AppR.drawable.shape_item_bottom_corner)
            mViewBinding.songFeedbackHeader.setBackgroundResource(AppR.drawable.shape_item_top_corner)
        }

        private fun unSelectedItem() {
            mViewBinding.songFeedbackOptionRv.visibility = View.GONE
            mViewBinding.songFeedbackCategoryIc.setImageResource(R.drawable.arrow_down)
            mViewBinding.root.setBackgroundResource(AppR.drawable.shape_item_top_corner)
            mViewBinding.songFeedbackHeader.setBackgroundResource(2131234983)
        }

        /**
         * Expansion depends only on `data.size`. With 3 categories, every row comes back collapsed
         * each time it is bound, including after scrolling away and back.
         */
        fun bind(feedback: XFeedbackOption, selected: MutableList<XSubFeedbackOption>) {
            mViewBinding.songFeedbackCategoryTitle.text = feedback.title
            // A single category starts expanded
            if (data.size == 1) {
                selectedItem()
            } else {
                unSelectedItem()
            }
            // Tapping the header toggles the option list
            mViewBinding.songFeedbackHeader.setOnClickListener {
                // There is no field recording whether a row is expanded; the option list's
                // visibility is that state.
                if (mViewBinding.songFeedbackOptionRv.visibility == View.VISIBLE) {
                    unSelectedItem()
                } else {
                    selectedItem()
                }
            }

            val rv = mViewBinding.songFeedbackOptionRv
            val options = feedback.options
            if (options.isNullOrEmpty()) {
                return
            }
            // Each holder creates its nested adapter once and reuses it after recycling. refresh
            // then replaces its rows and resets its selectPosition.
            if (rv.adapter == null) {
                rv.adapter = SongFeedbackOptionAdapter(mutableListOf(), selected)
            }

            (rv.adapter as SongFeedbackOptionAdapter).refresh(options)
        }
    }

    override fun onBindViewHolder(holder: SongFeedbackAdapter.ViewHolder, position: Int) {
        // Skips binding for any position outside the current `data`.
        if (position in data.indices) {
            holder.bind(data[position], selected)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The raw view is inflated first so the nested list can be configured through findViewById
        // before the binding wraps it. Doing this here runs once per holder, so the layout manager
        // and spacing decoration are not added again on each bind.
        val binding = LayoutInflater.from(parent.context).inflate(AppR.layout.item_song_feedback, parent, false)

        val rv = binding.findViewById<RecyclerView>(AppR.id.song_feedback_option_rv)
        rv.setHasFixedSize(true)
        rv.layoutManager = ChipsLayoutManager.newBuilder(rv.context).build()
        rv.addItemDecoration(SpaceItemDecoration(UIUtils.dp2px(12F, rv.context).toInt(),
                UIUtils.dp2px(10F, rv.context).toInt()))
        return ViewHolder(ItemSongFeedbackBinding.bind(binding))
    }
}
