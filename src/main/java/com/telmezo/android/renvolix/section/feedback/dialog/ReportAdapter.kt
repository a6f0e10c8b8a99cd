/*
 * Lists report reasons under group headings and keeps one selection at a time. Each
 * ReportShowItem's type picks the row layout. Clicking an item row marks it selected and clears
 * the previous one, then redraws the list and hands the item's ReportItem to the registered
 * listener. Text turns white when the list is hosted in LiveRoomActivity or LiveActivity.
 */
package com.telmezo.android.renvolix.section.feedback.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.ReportItem
import com.telmezo.android.renvolix.data.bean.ReportShowItem
import com.telmezo.android.renvolix.databinding.ItemReportDialogBinding
import com.telmezo.android.renvolix.databinding.ItemReportGroupBinding
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.widget.KaraViewHolder

class ReportAdapter(val list: MutableList<ReportShowItem> = mutableListOf()) : RecyclerView.Adapter<KaraViewHolder<*>>() {

    /**
     * This is the currently ticked row, and it stays null until the first click; its isSelected
     * flag is what the tick image reads.
     */
    var selectedItem: ReportShowItem? = null

    var selectedListener: ReportItemListener? = null

    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * An empty list is ignored so the old rows stay; otherwise the contents are replaced
     * wholesale.
     */
    fun refresh(data: List<ReportShowItem>) {
        if (data.isEmpty()) {
            return
        }
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnSelectedReportItemListener(listener: ReportItemListener) {
        selectedListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
        // Only TYPE_GROUP gets a header, and every other type gets the selectable row layout.
        val holder = if (viewType == ReportShowItem.TYPE_GROUP) {
            val view = ItemReportGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ReportGroupHolder(view)
        } else {
            val view = ItemReportDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ReportHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        if (holder is ReportHolder) {
            // getOrNull turns an out-of-range position into a null bind instead of throwing.
            holder.bind(list.getOrNull(position))
        } else if (holder is ReportGroupHolder) {
            holder.bind(list.getOrNull(position))
        }
    }

    inner class ReportHolder(val view: ItemReportDialogBinding) :
        KaraViewHolder<ItemReportDialogBinding>(view) {
        fun bind(reportItem: ReportShowItem?): Unit? {
            // If the row has no reportItem, it is left untouched and bind returns null; otherwise
            // bind returns Unit.
            var currentShowItem = reportItem?.reportItem ?: return null
            view.itemReportText.text = currentShowItem.msg

            val activity = findActivity(view.root.context)
            if (activity is LiveRoomActivity || activity is LiveActivity) {
                view.itemReportText.setTextColor(Color.WHITE)
            }

            // The tick image follows isSelected, which the click handler below sets.
            if (reportItem.isSelected) {
                view.itemReportTickIv.setImageResource(2131232307)
            } else {
                view.itemReportTickIv.setImageResource(2131232306)
            }

            view.itemReportRoot.setOnClickListener {
                // Only TYPE_ITEM rows can become selected, even when another type was built with
                // this layout.
                if (reportItem.type != ReportShowItem.TYPE_ITEM) {
                    return@setOnClickListener
                }
                reportItem.isSelected = true
                // For example, with A selected, clicking B sets B true and A false, and makes B
                // the selectedItem. Clicking A twice keeps it selected because nothing toggles a
                // row off.
                if (selectedItem != reportItem) {
                    selectedItem?.isSelected = false
                    selectedItem = reportItem
                }
                // The whole list is redrawn so that both the old tick and the new tick refresh.
                notifyDataSetChanged()
                selectedListener?.onReportItemSelected(currentShowItem)
            }
            return Unit
        }
    }

    inner class ReportGroupHolder(val mViewBinding: ItemReportGroupBinding) :
        KaraViewHolder<ItemReportGroupBinding>(mViewBinding) {
        fun bind(groupItem: ReportShowItem?) {
            // A null group item shows empty text.
            mViewBinding.reportGroupName.text = groupItem?.name

            val activity = findActivity(mViewBinding.root.context)
            if (activity is LiveRoomActivity || activity is LiveActivity) {
                mViewBinding.reportGroupName.setTextColor(Color.WHITE)
            }
        }
    }

    interface ReportItemListener {
        fun onReportItemSelected(selectedItem: ReportItem)
    }
}
