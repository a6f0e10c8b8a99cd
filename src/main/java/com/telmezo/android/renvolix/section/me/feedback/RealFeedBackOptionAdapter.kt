/*
 * Shows feedback categories as expandable rows, each with a header and a nested RecyclerView of
 * that category's options. onBindViewHolder hands each row its category and the shared selected
 * list. bind sets the header's expanded or collapsed look and gives the nested list a chip-style
 * Level1 child adapter for depth 2, or a linear sub adapter otherwise. The selected list and the
 * selectedOptions LiveData are passed into every inner adapter, so choices made in any nested list
 * land in the same list and count. refresh swaps the whole category list and rebinds every row.
 */
package com.telmezo.android.renvolix.section.me.feedback

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.telmezo.android.mini_anko.setTextColor
import com.telmezo.android.renvolix.data.bean.XCommonFeedbackOption
import com.telmezo.android.renvolix.data.bean.XCommonFeedbackOptions
import com.telmezo.android.renvolix.databinding.ItemSongFeedbackBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.SpaceItemDecoration
import com.telmezo.basic.R
import com.telmezo.basic.utils.UIUtils
import com.telmezo.android.renvolix.R as AppR

/**
 * refresh clears and refills data in place. This class never replaces selected; it only hands the
 * same reference to each inner adapter it creates.
 */
@SuppressLint("NotifyDataSetChanged")
class RealFeedBackOptionAdapter(
    val data: MutableList<XCommonFeedbackOption>,
    val selected: MutableList<XCommonFeedbackOptions>,
    var selectedOptions: MutableLiveData<Int>,
) : RecyclerView.Adapter<RealFeedBackOptionAdapter.ViewHolder>() {

    fun refresh(
        list: List<XCommonFeedbackOption>,
        selectedOptions: MutableLiveData<Int>
    ) {
        // Only inner adapters created after this call get the new LiveData, because a row builds
        // its inner adapter only when it has none of the type it needs.
        this.selectedOptions = selectedOptions
        // Clearing and refilling keeps the same list object that rows read from, and
        // notifyDataSetChanged then rebinds every visible row.
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int  = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions outside the current data leave the row unbound instead of throwing.
        if (position in data.indices) {
            holder.bind(data[position],selected)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(AppR.layout.item_song_feedback,parent,false)
        val rv = view.findViewById<RecyclerView>(AppR.id.song_feedback_option_rv)
        rv.setHasFixedSize(true)
        // bind replaces this layout manager on any row whose category has options.
        rv.layoutManager = AutoScrollLinearLayoutManager(rv.context).setScrollAttr(false)
        // The binding wraps the view inflated above, so its songFeedbackOptionRv is the same list
        // configured here.
        val viewBinding = ItemSongFeedbackBinding.bind(view)

        return ViewHolder(viewBinding)
    }

    inner class ViewHolder(val mViewBinding: ItemSongFeedbackBinding) :
        KaraViewHolder<ItemSongFeedbackBinding>(mViewBinding) {

        /**
         * Expanded look: nested options shown, title in color_1, an up arrow and the selected
         * background shapes.
         */
        private fun selectedItem() {
            mViewBinding.songFeedbackOptionRv.visibility = View.VISIBLE
            mViewBinding.songFeedbackCategoryTitle.setTextColor(
                mViewBinding.root.resources.getColor(
                    R.color.color_1
                )
            )
            mViewBinding.songFeedbackCategoryIc.setImageResource(R.drawable.arrow_up)
            mViewBinding.root.setBackgroundResource(AppR.drawable.real_feedback_qt_level0_item_selected_shape)
            mViewBinding.songFeedbackHeader.setBackgroundResource(AppR.drawable.real_feedback_qt_level1_item_selected_shape)
        }

        /**
         * Collapsed look: nested options hidden and the title color, arrow and backgrounds
         * switched back.
         */
        private fun unSelectedItem() {
            mViewBinding.songFeedbackOptionRv.visibility = View.GONE
            mViewBinding.songFeedbackCategoryTitle.setTextColor(
                mViewBinding.root.resources.getColor(
                    R.color.color_3
                )
            )
            mViewBinding.songFeedbackCategoryIc.setImageResource(R.drawable.arrow_down)
            mViewBinding.root.setBackgroundResource(AppR.drawable.real_feedback_qt_level1_item_selected_shape)
            mViewBinding.songFeedbackHeader.setBackgroundResource(AppR.drawable.real_feedback_qt_item_bg_shape)
        }

        fun bind(feedback: XCommonFeedbackOption,selected: MutableList<XCommonFeedbackOptions>) {
            mViewBinding.songFeedbackCategoryTitle.text = feedback.title
            // Start state: a lone category always opens, and otherwise a row opens only when its
            // feedback.selected is true. With three categories where only the second is selected,
            // only the second row is expanded.
            if (data.size == 1) {
                selectedItem()
            } else {
                unSelectedItem()
            }
            if (feedback.selected == true) {
                selectedItem()
            }
            // Toggling reads the nested list's visibility and is not written back to feedback, so
            // any rebind restores the start state above.
            mViewBinding.songFeedbackHeader.setOnClickListener {
                if (mViewBinding.songFeedbackOptionRv.visibility == View.VISIBLE) {
                    unSelectedItem()
                } else {
                    selectedItem()
                }
            }
            val songFeedbackOptionRv = mViewBinding.songFeedbackOptionRv

            // Depth 2 shows options as wrapping chips, and every other depth shows a vertical
            // list. When options is null or empty, neither branch changes the nested list.
            when (feedback.depth) {
                2 -> {
                    if (!feedback.options.isNullOrEmpty()) {
                        // A recycled row keeps its inner adapter when the type already fits, and
                        // the refresh call below loads this category's data into it.
                        if (songFeedbackOptionRv.adapter !is RealFeedBackOptionLevel1ChildAdapter) {
                            songFeedbackOptionRv.adapter =
                                RealFeedBackOptionLevel1ChildAdapter(feedback,selected,selectedOptions)
                        }
                        songFeedbackOptionRv.setHasFixedSize(true)
                        songFeedbackOptionRv.layoutManager =
                            ChipsLayoutManager.newBuilder(songFeedbackOptionRv.context).build()
                        // Adding spacing only when none exists keeps repeated binds from stacking
                        // the 12dp and 10dp gaps.
                        if (songFeedbackOptionRv.itemDecorationCount == 0) {
                            songFeedbackOptionRv.addItemDecoration(
                                SpaceItemDecoration(
                                    UIUtils.dp2px(12f, songFeedbackOptionRv.context).toInt(),
                                    UIUtils.dp2px(10f, songFeedbackOptionRv.context).toInt()
                                )
                            )
                        }
                        (songFeedbackOptionRv.adapter as RealFeedBackOptionLevel1ChildAdapter).refresh(
                            feedback,
                            feedback.options!!
                        )
                    }
                }
                else -> {
                    if (!feedback.options.isNullOrEmpty()) {
                        songFeedbackOptionRv.setHasFixedSize(true)
                        songFeedbackOptionRv.layoutManager =
                            AutoScrollLinearLayoutManager(songFeedbackOptionRv.context).setScrollAttr(
                                false
                            )
                        // The sub adapter starts with an empty list and is filled by the refresh
                        // call that follows.
                        if (songFeedbackOptionRv.adapter !is RealFeedBackOptionSubAdapter) {
                            songFeedbackOptionRv.adapter =
                                RealFeedBackOptionSubAdapter(feedback, arrayListOf(), selected,selectedOptions)
                        }
                        (songFeedbackOptionRv.adapter as RealFeedBackOptionSubAdapter).refresh(
                            feedback,
                            feedback.options!!
                        )
                    }
                }
            }
        }
    }
}
