/*
 * Shows a mixed billing list of MultiCommonData rows: each row's type picks a view holder, its
 * data is cast to the matching bean, and taps go out through one shared clickAction. The single
 * selected consumable is tracked in currentSelect; selectConsumable finds the target by its rank
 * among consumable rows, then posts PAYLOAD_SELECT or PAYLOAD_UNSELECT to every consumable row,
 * and the payload overload of onBindViewHolder applies these in place instead of a full rebind.
 */
package com.telmezo.android.renvolix.section.billing.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.Consumable
import com.telmezo.android.renvolix.data.bean.LuckyBagActivityItem
import com.telmezo.android.renvolix.data.bean.MultiCommonData
import com.telmezo.android.renvolix.databinding.ActivityGoldencoinDetailFooterBinding
import com.telmezo.android.renvolix.databinding.ActivityGoldencoinDetailItemBinding
import com.telmezo.android.renvolix.databinding.ItemBillingConsumableLuckyBagBinding
import com.telmezo.android.renvolix.databinding.ItemBillingConsumableTitleBinding
import ud.MathUtils

class BillingConsumableLuckyAdapter(
        val datas: MutableList<MultiCommonData> = mutableListOf(),
        var clickAction: ((Int, Any?) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row types are compared with MultiCommonData.type; action codes are the first argument given
     * to clickAction.
     */
    companion object {
        const val VIEW_TYPE_CONSUMABLE = 1
        const val VIEW_TYPE_FOOTER = 2
        const val VIEW_TYPE_LUCKY_BAG = 3
        const val VIEW_TYPE_TITLE = 4
        const val VIEW_TYPE_CONSUMABLE_INFO = 5

        const val ACTION_CONSUMABLE_BUY = 1
        const val ACTION_OPEN_BROWSER = 2
        const val ACTION_CONSUMABLE_SELECT = 3
        const val ACTION_OPEN_LUCKY_BAG = 4


        const val PAYLOAD_SELECT = 0
        const val PAYLOAD_UNSELECT = 1
    }

    /**
     * Adapter position, not consumable rank, of the selected row; a full bind marks a consumable
     * selected only when its position equals this, so if position 0 is a title no consumable shows
     * selected until selectConsumable runs.
     */
    private var currentSelect: Int = 0

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Types without their own holder, such as VIEW_TYPE_CONSUMABLE_INFO, get a title holder
     * through the else branch of onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return datas.getOrNull(position)?.type ?: VIEW_TYPE_TITLE
    }

    /**
     * A failed cast hands null to the holder, for example a String in a consumable row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val photoItem = datas.getOrNull(position)
        when (holder) {
            is BillingConsumableLuckyBagViewHolder -> {
                holder.bind(photoItem?.data as? LuckyBagActivityItem, clickAction)
            }

            is BillingConsumableViewHolder -> {
                holder.bind(photoItem?.data as? Consumable, currentSelect == position, clickAction)
            }

            is BillingConsumableTitleViewHolder -> {
                holder.bind(photoItem?.data as? String,)
            }

            is BillingConsumableFooterViewHolder -> {
                holder.bind(clickAction)
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_CONSUMABLE -> BillingConsumableViewHolder(
                    ActivityGoldencoinDetailItemBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_FOOTER -> BillingConsumableFooterViewHolder(
                    ActivityGoldencoinDetailFooterBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_LUCKY_BAG -> BillingConsumableLuckyBagViewHolder(
                    ItemBillingConsumableLuckyBagBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_TITLE -> BillingConsumableTitleViewHolder(
                    ItemBillingConsumableTitleBinding.inflate(inflater, parent, false)
            )
            else -> {
                (ItemBillingConsumableTitleBinding.inflate(inflater, parent, false)).run {
                    BillingConsumableTitleViewHolder(this)
                }
            }
        }
    }

    /**
     * Only the first payload is read; anything other than the two select payloads, including an
     * empty list, falls through to the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (payloads.getOrNull(0) as? Int) {
            PAYLOAD_SELECT -> {
                currentSelect = MathUtils.coerceAtLeast(holder.absoluteAdapterPosition, 0)
                (holder as? BillingConsumableViewHolder)?.modifySelect(true)
            }

            PAYLOAD_UNSELECT -> {
                (holder as? BillingConsumableViewHolder)?.modifySelect(false)
            }

            else -> {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    /**
     * A null list empties the adapter; elements are copied into datas, so the passed list is not
     * kept.
     */
    fun refreshData(list: MutableList<MultiCommonData>?) {
        datas.clear()
        list?.let {
            datas.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * selectRelativePos counts consumable rows only, from 0. Example: types [title, consumable,
     * consumable, lucky bag, consumable] with 2 selects index 4; with 5 nothing matches, so index
     * 1, the first consumable, is chosen. Returns that row's Consumable, or null if none exists.
     */
    fun selectConsumable(selectRelativePos: Int): Consumable? {
        var isFound = false
        var firstPurchasePosition = -1
        var relativePurchasePosition = 0
        var selectedPosition = -1
        for ((index, item) in datas.withIndex()) {
            if (item.type == VIEW_TYPE_CONSUMABLE) {
                if (firstPurchasePosition == -1) {
                    firstPurchasePosition = index
                }
                if (relativePurchasePosition == selectRelativePos) {
                    isFound = true
                    selectedPosition = index
                    break
                }
                relativePurchasePosition++
            }
        }

        // Every consumable row gets a payload, clearing the old selection without tracking where
        // it was; currentSelect is set here because the payload binds run later.
        for ((index, item) in datas.withIndex()) {
            if (item.type == VIEW_TYPE_CONSUMABLE) {
                if (isFound) {
                    if (index == selectedPosition) {
                        currentSelect = index
                        notifyItemChanged(index, PAYLOAD_SELECT)
                    } else {
                        notifyItemChanged(index, PAYLOAD_UNSELECT)
                    }
                } else {
                    if (index == firstPurchasePosition) {
                        currentSelect = index
                        notifyItemChanged(index, PAYLOAD_SELECT)
                    } else {
                        notifyItemChanged(index, PAYLOAD_UNSELECT)
                    }
                }

            }
        }

        return if (isFound) datas.getOrNull(selectedPosition)?.data as? Consumable
        else datas.getOrNull(firstPurchasePosition)?.data as? Consumable
    }

}
