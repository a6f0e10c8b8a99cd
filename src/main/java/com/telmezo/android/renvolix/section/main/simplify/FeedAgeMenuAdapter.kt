/*
 * Lists age tabs in a RecyclerView and highlights exactly one row, the row at checkedPosition.
 * checkedPosition starts at 0, so the first row is highlighted until checkAge moves the selection.
 * A click only reports the tab's key to the listener and does not change the selection itself; the
 * caller is expected to call checkAge with that key.
 */
package com.telmezo.android.renvolix.section.main.simplify

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.data.bean.AgeExtraSubTab
import com.telmezo.android.renvolix.databinding.ItemAgeMenuBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener

class FeedAgeMenuAdapter(val data: MutableList<AgeExtraSubTab>,
                         private var checkedIndex: String? = null,
                         private val clickListener: OnItemClickListener)
    : RecyclerView.Adapter<FeedAgeMenuAdapter.ViewHolder>() {
    var checkedData: String? = null
    var checkedPosition = 0

    /**
     * Finds the first tab whose key matches. An unknown key (index -1) leaves the selection as it
     * is. Example: the selection is at 0 and the key matches tab 2, so checkedPosition becomes 2
     * and rows 0 and 2 are rebound.
     */
    fun checkAge(ageKey: String?) {
        this.checkedIndex = ageKey
        val currentIndex = data.indexOfFirst {
            ageKey == it.key
        }
        // This local copy keeps the old position, so both the old and the new rows can be
        // refreshed.
        val checkedPosition = this.checkedPosition
        if (checkedPosition != currentIndex) {
            if (currentIndex >= 0) {
                this.checkedPosition = currentIndex
                // The old position may be out of range if setAges has since shortened the list.
                if (checkedPosition >= 0 && checkedPosition < data.size) {
                    notifyItemChanged(checkedPosition)
                }
                notifyItemChanged(this.checkedPosition)
            }
        }
    }

    inner class ViewHolder(val root: ItemAgeMenuBinding) : KaraViewHolder<ItemAgeMenuBinding>(root)

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Replaces the contents in place; a null or empty list leaves the adapter empty.
     * checkedPosition is not reset.
     */
    fun setAges(ages: List<AgeExtraSubTab>?) {
        data.clear()
        if (!ages.isNullOrEmpty()) {
            data.addAll(ages)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val root = holder.root
        val age = data[position]
        root.itemAgeTv.text = age.value
        root.root.setOnClickListener {
            // Clicks on the row that is already selected are ignored.
            if (checkedPosition != position) {
                clickListener.onClickItem(root.root, position, age.key)
            }
        }
        root.itemAgeTv.isSelected = position == checkedPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemAgeMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
