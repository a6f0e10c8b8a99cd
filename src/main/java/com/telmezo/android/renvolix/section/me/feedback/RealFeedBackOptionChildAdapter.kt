/*
 * Shows the child options under one sub option as tappable titles, highlighted when they are in
 * the shared selected list. Each tap adds or removes an entry that records the child's feedbackId
 * and title together with its parent's and grandparent's, then posts the list's new size to
 * selectedOptions. A child flagged selected in the data is added on its first bind, guarded by
 * defaultSelectedAdd. refresh points the adapter at a new parent pair and child list.
 */
package com.telmezo.android.renvolix.section.me.feedback

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.XCommonChildOption
import com.telmezo.android.renvolix.data.bean.XCommonFeedbackOption
import com.telmezo.android.renvolix.data.bean.XCommonFeedbackOptions
import com.telmezo.android.renvolix.data.bean.XCommonSubFeedbackOption
import com.telmezo.android.renvolix.databinding.ItemRealFeedbackOptionsChildBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

@SuppressLint("NotifyDataSetChanged")
class RealFeedBackOptionChildAdapter(
    var grandParent: XCommonFeedbackOption,
    var parent: XCommonSubFeedbackOption,
    val data: MutableList<XCommonChildOption>,
    private val selected: MutableList<XCommonFeedbackOptions>,
    val selectedOptions: MutableLiveData<Int>,
) : RecyclerView.Adapter<RealFeedBackOptionChildAdapter.ViewHolder>() {
    /**
     * Set when the first preselected child is added, and never reset, not even by refresh. At most
     * one child flagged in the data is added this way per adapter.
     */
    var defaultSelectedAdd: Boolean = false
    /**
     * The most recently selected row, or -1 for none. Rows are highlighted by whether they are in
     * selected, which can hold many entries.
     */
    var selectPosition: Int = -1

    fun refresh(
        grandParent: XCommonFeedbackOption,
        parent: XCommonSubFeedbackOption,
        list: List<XCommonChildOption>
    ) {
        this.grandParent = grandParent
        this.parent = parent
        // Only selectPosition is reset; entries already in selected stay.
        selectPosition = -1
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position,selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding = ItemRealFeedbackOptionsChildBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(viewBinding)
    }

    inner class ViewHolder(val root: ItemRealFeedbackOptionsChildBinding) :
        KaraViewHolder<ItemRealFeedbackOptionsChildBinding>(root) {
        fun bind(position: Int, selected: MutableList<XCommonFeedbackOptions>) {
            if (!defaultSelectedAdd && data[position].selected == true) {

                if (position in data.indices) {
                    defaultSelectedAdd = true
                    // The entry carries the child, parent and grandparent ids and titles, the same
                    // fields the tap path fills.
                    selected.add(XCommonFeedbackOptions().apply {
                        feedbackId = data[position].feedbackId
                        title = data[position].title
                        pFeedbackId = parent.feedbackId
                        pTitle = parent.title
                        ppFeedbackId = grandParent.feedbackId
                        ppTitle = grandParent.title
                    })
                    selectPosition = position
                }
                // The posted value is the size of the whole shared list, which also counts picks
                // made through other adapters holding it.
                selectedOptions.value = selected.size
            }
            // The listener captures the position at bind time.
            root.title.setOnClickListener {
                if (position in data.indices) {
                    var add = true
                    // A match needs both feedbackId and title. The loop breaks right after remove,
                    // so iteration does not go on over the changed list.
                    for (i in selected) {
                        if (i.feedbackId == data[position].feedbackId && i.title == data[position].title) {
                            selected.remove(i)
                            selectPosition = -1
                            add = false
                            break
                        }
                    }
                    // With no match the child is added. The first tap on a child adds one entry
                    // and the second tap removes it, taking selected.size from 0 to 1 and back.
                    if (add) {
                        val element = XCommonFeedbackOptions().apply {
                            feedbackId = data[position].feedbackId
                            title = data[position].title
                            pFeedbackId = parent.feedbackId
                            pTitle = parent.title
                            ppFeedbackId = grandParent.feedbackId
                            ppTitle = grandParent.title
                        }
                        selected.add(element)
                        selectPosition = position
                    }
                    // Only this row is rebound, which recomputes its highlight; other rows and
                    // adapters sharing selected are not notified here.
                    notifyItemChanged(position)
                }
                // The size is posted even when the position check fails. setValue is called from a
                // click handler on the main thread, which LiveData requires.
                selectedOptions.value = selected.size
            }
            // The highlight follows whether the item is in selected.
            root.title.isSelected = selected.any { it.feedbackId == data[position].feedbackId && it.title == data[position].title }
            root.title.text = data[position].title
        }
    }
}
