/*
 * Shows a row of quick-pick labels and highlights the selected one. Each item is a Triple of label
 * text, selected flag and an Int that the adapter only passes on. selectPos must point to the item
 * whose flag is true. A tap swaps the flags of the old and new items, rebinds all rows, then
 * reports the tapped item through callback.
 */
package com.telmezo.android.renvolix.liveroom.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.backgroundColor
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.databinding.ItemReelNumLayoutBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.mbridge.msdk.R

class LuckilyReelNumAdapter(
    var context: Context?,
    val callback: (data: Triple<String,Boolean,Int>)->Unit,
): BaseRecyclerAdapter<RecyclerView.ViewHolder, Triple<String, Boolean,Int>>() {

    /**
     * Starts at 0, so the data set in must flag its first item as selected to stay in step.
     */
    var selectPos = 0//第一个默认选中

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NumViewHolder) {
            holder.bind(this.getDatas()[position],position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemReelNumLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return NumViewHolder(binding)
    }

    inner class NumViewHolder(
        val view: ItemReelNumLayoutBinding
    ) : KaraViewHolder<ItemReelNumLayoutBinding>(view) {
        fun bind(data: Triple<String, Boolean,Int>,position: Int) {
            with(view) {
                itemGiftQuickSendText.text = data.first
                itemGiftQuickSendText.setTextColorRes(
                    if (data.second) {
                        com.telmezo.android.renvolix.R.color.colorPrimary
                    } else {
                        R.color.white
                    }
                )

                // Selected labels get a solid background colour, and unselected ones drop their
                // background entirely.
                if (data.second) {
                    itemGiftQuickSendText.backgroundColor = Color.parseColor("#121212")
                }else{
                    itemGiftQuickSendText.background = null
                }
                root.setOnClickListener {
                    // Example: with selectPos 0, tapping row 2 copies item 0 with false and item 2
                    // with true, sets selectPos to 2 and redraws every row. Tapping the already
                    // selected row skips this step.
                    if (position != selectPos) {
                        getDatas().set(selectPos,getDatas()[selectPos].copy(
                            second=false
                        ))
                        getDatas().set(position,getDatas()[position].copy(
                            second=true
                        ))
                        selectPos = position
                        notifyDataSetChanged()

                    }

                    // data is the triple captured at bind time, so a newly picked item arrives
                    // with its flag as it was before the swap.
                    callback(data)
                }
            }
        }
    }
}
