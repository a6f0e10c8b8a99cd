/*
 * Shows a flat list of sub-options as tappable titles and keeps a shared selection list in step
 * with taps. refresh replaces the rows and resets selectPosition. Each bind may first add one row
 * that is marked as selected by default. It then wires a click that toggles that row's entry,
 * matched by feedbackId and title, and publishes the new count to selectedOptions. The `selected`
 * list and the LiveData come from the caller, so entries added here sit beside entries written
 * elsewhere.
 */
package com.telmezo.android.renvolix.section.me.feedback

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.XCommonFeedbackOption
import com.telmezo.android.renvolix.data.bean.XCommonFeedbackOptions
import com.telmezo.android.renvolix.data.bean.XCommonSubFeedbackOption
import com.telmezo.android.renvolix.databinding.ItemRealFeedbackOptionsChildBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

/**
 * Suppresses the lint warning for the whole-list notifyDataSetChanged call in refresh.
 */
@SuppressLint("NotifyDataSetChanged")
class RealFeedBackOptionLevel1ChildAdapter(
        var parent: XCommonFeedbackOption,
        val selected: MutableList<XCommonFeedbackOptions>,
        val selectedOptions: MutableLiveData<Int>) : RecyclerView.Adapter<RealFeedBackOptionLevel1ChildAdapter.ViewHolder>() {


    /**
     * Row last added to the selection, or -1 for none. It tracks a single position, but `selected` can
     * hold entries from other adapters.
     */
    var selectPosition = -1

    // Set once an item marked as selected by default has been added to the selection
    var defaultSelectedAdd = false

    /**
     * The adapter owns this list: refresh copies the given rows into it rather than keeping the
     * caller's list.
     */
    private val data: MutableList<XCommonSubFeedbackOption> = mutableListOf()

    /**
     * defaultSelectedAdd is not reset here, so after a refresh a default-selected row in the new
     * list is not added again.
     */
    fun refresh(parent: XCommonFeedbackOption, list: List<XCommonSubFeedbackOption>) {
        this.parent = parent
        selectPosition = -1
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRealFeedbackOptionsChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val root: ItemRealFeedbackOptionsChildBinding) : KaraViewHolder<ItemRealFeedbackOptionsChildBinding>(root) {
        fun bind(position: Int) {

            // This runs on bind, not on refresh, so only the first default-selected row to be
            // bound is ever added. For example, if rows 1 and 3 are both marked, only the one
            // bound first goes into `selected`. Rebinding the same row never adds it twice.
            if (!defaultSelectedAdd && data[position].selected == true) {
                if (position in 0 until data.size) {
                    defaultSelectedAdd = true
                    val newAdd = XCommonFeedbackOptions().also {
                        it.feedbackId = data[position].feedbackId
                        it.title = data[position].title
                        it.pFeedbackId = parent.feedbackId
                        it.pTitle = parent.title
                        it.ppFeedbackId = parent.feedbackId
                        it.ppTitle = parent.title
                    }
                    selected.add(newAdd)
                    selectPosition = position
                }
                selectedOptions.value = selected.size
            }


            // The listener keeps the position passed to this bind. The notifyItemChanged call
            // below rebinds the row, which redraws its highlight.
            root.title.setOnClickListener {

                if (position in 0 until data.size) {
                    var needSelected = true
                    // The break right after remove stops the loop from going on over the list it
                    // just changed.
                    for (item in selected) {
                        if (item.feedbackId == data[position].feedbackId &&
                                item.title == data[position].title) {
                            selected.remove(item)
                            selectPosition = -1
                            needSelected = false
                            break
                        }
                    }

                    if (needSelected) {
                        val newAdd = XCommonFeedbackOptions().also {
                            it.feedbackId = data[position].feedbackId
                            it.title = data[position].title
                            it.pFeedbackId = parent.feedbackId
                            it.pTitle = parent.title
                            it.ppFeedbackId = parent.feedbackId
                            it.ppTitle = parent.title
                        }
                        selected.add(newAdd)
                        selectPosition = position
                    }
                    // Only this row is rebound, so other rows keep the highlight they already
                    // show.
                    notifyItemChanged(position)
                }
                // Publishes the size of the whole shared list, which includes entries from other
                // adapters.
                selectedOptions.value = selected.size
            }
            // The highlight is worked out from the shared list on every bind, not from
            // selectPosition.
            root.title.isSelected = selected.any {
                it.feedbackId == data[position].feedbackId && it.title == data[position].title
            }
            root.title.text = data[position].title
        }
    }
}
