/*
 * Binds a consumable with its discounted price into a list row, with the numbers in the number
 * typeface, an optional label and the selected state on the background. modifySelect changes only
 * the selection, and a row click reports type 3 with the consumable.
 */
package com.telmezo.android.renvolix.section.billing.adapter

import com.telmezo.android.renvolix.data.bean.Consumable
import com.telmezo.android.renvolix.databinding.ActivityGoldencoinDetailItemBinding
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder

class BillingConsumableViewHolder(val v: ActivityGoldencoinDetailItemBinding) : KaraViewHolder<ActivityGoldencoinDetailItemBinding>(v) {

    /**
     * Null data skips all binding and returns null.
     */
    fun bind(data: Consumable? = null, isSelect: Boolean = false, clickAction: ((type: Int, data: Any?) -> Unit)? = null): Unit? = data?.let {
        v.goldencoinGoldCount.text = "x${data.amount}"
        v.goldencoinPrice.text = data.discountPrice
        v.goldencoinPrice?.paint?.typeface = TypefaceManager.getNumberTypeface()
        v.goldencoinPriceSymbol?.paint?.typeface = TypefaceManager.getNumberTypeface()

        // isBlank() != false is true both for a null label (null != false) and for a blank one, so
        // either hides the label.
        if (data.label?.isBlank() != false) {
            v.goldencoinLabel.setGone()
        } else {
            v.goldencoinLabel.setVisible()
            v.goldencoinLabel.text = data.label
        }

        v.goldencoinBg.isSelected = isSelect

        v.root.setOnClickListener {
            clickAction?.invoke(3, data)
        }
    }

    fun modifySelect(isSelect: Boolean) {
        v.goldencoinBg.isSelected = isSelect
    }
}
