/*
 * Lists Consumable items through BaseRecyclerAdapter. refreshData replaces datas and appends one
 * blank Consumable as the final row, and calculateLayout gives only that last position its own
 * layout id, so the footer row depends on refreshData having filled the list.
 */
package com.telmezo.android.renvolix.section.billing.adapter

import android.content.Context
import android.view.ViewGroup
import com.telmezo.android.renvolix.data.bean.Consumable
import com.telmezo.android.renvolix.widget.BaseRecyclerAdapter

class BillingConsumableAdapter(
    val context: Context, val datas: MutableList<Consumable>, val listener: ItemListener
) : BaseRecyclerAdapter<Consumable>(context,datas) {

    /**
     * An empty input still leaves one row, the blank Consumable, so the item count after this call
     * is list.size + 1.
     */
    override fun refreshData(list: MutableList<Consumable>) {
        this.datas.clear()
        this.datas.addAll(list)
        this.datas.add(Consumable())//add a blank consumable to show the footer info view

        notifyDataSetChanged()
    }

    override fun buildHolderView(parent: ViewGroup?): BaseViewHolder? {
        return null
    }

    override fun bindViewHolder(holder: BaseViewHolder, mConsumableItem: Consumable?, position: Int) {
        val size = datas.size
    }

    /**
     * Example: with three consumables datas holds four entries, so only position 3 gets
     * 2131558540.
     */
    override fun calculateLayout(itemData: Consumable?, position: Int): Int {
        // the last item uses the footer layout
        return if (position == datas.size - 1) 2131558540 else 2131558541
    }

    interface ItemListener

}
