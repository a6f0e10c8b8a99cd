/*
 * Shows each sub-option as a collapsible header with a nested list that lays out its child options
 * as chips through RealFeedBackOptionChildAdapter. `data` is the constructor list itself, and
 * refresh clears and refills it. `selected` and `selectedOptions` are passed into every nested
 * adapter, so all of them write to the same selection and count. Whether a header is expanded is
 * kept only in the nested list's visibility, and each bind sets it again.
 */
package com.telmezo.android.renvolix.section.me.feedback

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.telmezo.android.mini_anko.setTextColor as setTextColorCompat
import com.telmezo.android.renvolix.data.bean.XCommonFeedbackOption
import com.telmezo.android.renvolix.data.bean.XCommonFeedbackOptions
import com.telmezo.android.renvolix.data.bean.XCommonSubFeedbackOption
import com.telmezo.android.renvolix.databinding.ItemRealFeedbackOptionsSubBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.SpaceItemDecoration
import com.telmezo.basic.R
import com.telmezo.basic.utils.UIUtils

/**
 * Suppresses the lint warning for the notifyDataSetChanged call in refresh.
 */
@SuppressLint("NotifyDataSetChanged")
class RealFeedBackOptionSubAdapter(
        var parent: XCommonFeedbackOption,
        val data: MutableList<XCommonSubFeedbackOption>,
        private val selected: MutableList<XCommonFeedbackOptions>,
        val selectedOptions: MutableLiveData<Int>) : RecyclerView.Adapter<RealFeedBackOptionSubAdapter.ViewHolder>() {

    fun refresh(parent: XCommonFeedbackOption, list: List<XCommonSubFeedbackOption>) {
        this.parent = parent
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position, selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The nested list is set up once for each created holder; bind only creates or refreshes
        // its adapter.
        val view = LayoutInflater.from(parent.context).inflate(com.telmezo.android.renvolix.R.layout.item_real_feedback_options_sub, parent, false)

        val childOptionRv = view.findViewById<RecyclerView>(com.telmezo.android.renvolix.R.id.song_feedback_option_child_rv)

        childOptionRv.setHasFixedSize(true)
        // ChipsLayoutManager places the child options side by side and wraps them onto new rows.
        childOptionRv.layoutManager = ChipsLayoutManager.newBuilder(childOptionRv.context)
                .build()

        // Each spacing value goes through UIUtils.dp2px with the list's own context and is cut to
        // an Int.
        childOptionRv.addItemDecoration(SpaceItemDecoration(UIUtils.dp2px(5f, childOptionRv.context).toInt(),
                UIUtils.dp2px(7f, childOptionRv.context).toInt(), UIUtils.dp2px(7f, childOptionRv.context).toInt(),
                UIUtils.dp2px(5f, childOptionRv.context).toInt()))
        val binding = ItemRealFeedbackOptionsSubBinding.bind(view)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val mViewBinding: ItemRealFeedbackOptionsSubBinding) : KaraViewHolder<ItemRealFeedbackOptionsSubBinding>(mViewBinding) {

        private fun selectedItem() {
            mViewBinding.songFeedbackOptionChildRv.visibility = View.VISIBLE
            mViewBinding.itemChildGuideIcon.setImageResource(R.drawable.arrow_up)
            mViewBinding.itemChildTitle.setTextColorCompat(
                    ContextCompat.getColor(mViewBinding.root.context, R.color.color_1))
        }

        private fun unSelectedItem() {
            mViewBinding.songFeedbackOptionChildRv.visibility = View.GONE
            mViewBinding.itemChildGuideIcon.setImageResource(R.drawable.arrow_down)
            mViewBinding.itemChildTitle.setTextColorCompat(
                    ContextCompat.getColor(mViewBinding.root.context, R.color.color_3))
        }

        fun bind(position: Int, selected: MutableList<XCommonFeedbackOptions>) {
            val item = data[position]
            mViewBinding.itemChildTitle.text = item.title

            // A lone sub-option starts expanded; otherwise the row starts collapsed unless the
            // next line expands it. For example, with three items, one that has selected == true
            // still opens.
            if (data.size == 1) selectedItem() else unSelectedItem()

            if (item.selected == true) selectedItem()

            // The toggle reads the current visibility, so it affects only this row, and a later
            // rebind applies the rule above again.
            mViewBinding.llChildTitle.setOnClickListener {
                if (mViewBinding.songFeedbackOptionChildRv.visibility == View.VISIBLE) {
                    unSelectedItem()
                } else {
                    selectedItem()
                }
            }


            val childOptionRv = mViewBinding.songFeedbackOptionChildRv
            if (!item.childOptions.isNullOrEmpty()) {
                // The adapter is created once per holder and then reused. refresh passes in the
                // current item's parent and children, so a recycled holder shows the new item.
                if (childOptionRv.adapter == null) {
                    childOptionRv.adapter = RealFeedBackOptionChildAdapter(parent, item, mutableListOf(), selected, selectedOptions)
                }
                (childOptionRv.adapter as RealFeedBackOptionChildAdapter).refresh(parent, item, item.childOptions!!)
            } else {
                // Clearing the adapter stops a recycled holder from showing the previous item's
                // children.
                childOptionRv.adapter = null
            }
        }
    }
}
