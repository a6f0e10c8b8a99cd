/*
 * Shows a list of feedback options where tapping a row toggles that option in or out of a shared
 * selected list. The adapter keeps the caller's data and selected lists by reference. refresh
 * therefore replaces the contents of data in place, and the caller sees every toggle in selected
 * directly. Each bind sets the row's title and status icon from selected, and installs a click
 * listener that updates the icon at once, without a rebind.
 */
package com.telmezo.android.renvolix.section.singnew.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.XSubFeedbackOption
import com.telmezo.android.renvolix.databinding.ItemMusicFeedbackBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class MusicFeedBackAdapter constructor(
    val data: MutableList<XSubFeedbackOption>,
    val selected: MutableList<XSubFeedbackOption>,
) : RecyclerView.Adapter<MusicFeedBackAdapter.ViewHolder>() {

    /**
     * Holds the position of the last row toggled on, or -1 after any row is toggled off. For
     * example, turning on row 3, then row 5, then turning off row 5 leaves -1, although row 3
     * stays selected.
     */
    var selectPosition: Int = -1

    fun refresh(list: List<XSubFeedbackOption>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position in 0 until data.size) {
            holder.bind(position, selected)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_music_feedback, parent, false)
        return ViewHolder(ItemMusicFeedbackBinding.bind(view))
    }

    inner class ViewHolder constructor(val mViewBinding: ItemMusicFeedbackBinding) :
        KaraViewHolder<ItemMusicFeedbackBinding>(mViewBinding) {

        fun bind(position: Int, selected: MutableList<XSubFeedbackOption>) {
            mViewBinding.root.setOnClickListener {
                // Checked again at click time because refresh may have replaced data after this
                // row was bound.
                if (position in data.indices) {
                    // Membership is decided by the list's contains and remove, so it follows how
                    // XSubFeedbackOption defines equality.
                    if (selected.contains(data[position])) {
                        selected.remove(data[position])
                        mViewBinding.imgStatus.setImageResource(R.drawable.singnew_feedback_nor)
                        selectPosition = -1
                    } else {
                        selected.add(data[position])
                        mViewBinding.imgStatus.setImageResource(R.drawable.singnew_feedback_selected)
                        selectPosition = position
                    }
                }
            }
            mViewBinding.tvFeedbackCategory.text = data[position].title
            mViewBinding.imgStatus.setImageResource(if (selected.contains(data[position])) R.drawable.singnew_feedback_selected else R.drawable.singnew_feedback_nor)
        }
    }
}
