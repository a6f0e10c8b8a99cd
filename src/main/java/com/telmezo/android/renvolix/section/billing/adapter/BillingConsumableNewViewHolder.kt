/*
 * Binds one consumable offer into a list row: the amount in the number typeface, the selected
 * state on the background, an optional tag and an optional bonus gift icon with its count. bind
 * sets everything at once and hands the tag to updateTag, which picks the background drawable. An
 * adapter can call modifySelect later to change only the selected state without rebinding. A row
 * click reports type 0 with the consumable through the caller's callback.
 */
package com.telmezo.android.renvolix.section.billing.adapter

import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.data.bean.Consumable
import com.telmezo.android.renvolix.databinding.ItemBillingConsumableNewBinding
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toSafeLong
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class BillingConsumableNewViewHolder(val v: ItemBillingConsumableNewBinding) : KaraViewHolder<ItemBillingConsumableNewBinding>(v) {

    /**
     * When data is null nothing is touched and null is returned, so the row keeps whatever the
     * previous bind showed.
     */
    fun bind(data: Consumable? = null, isSelect: Boolean = false, clickAction: ((type: Int, data: Any?) -> Unit)? = null): Unit? = data?.let {
        v.billingConsumableNewCount.text = "x${data.amount}"
        v.billingConsumableNewCount?.paint?.typeface = TypefaceManager.getNumberTypeface()

        v.billingConsumableNewBg.isSelected = isSelect

        updateTag(it.getTagShow())

        // rechargeGuideV2 wins when both guides are present; the three bonus views are shown or
        // hidden together so a recycled row never keeps an earlier item's bonus.
        if (data.rechargeGuideV2 != null || data.rechargeGuide != null) {
            v.billingConsumableNewAdditionTag.setVisible()
            v.billingConsumableNewExtraIcon.setVisible()
            v.billingConsumableNewExtraCount.setVisible()

            // 赠送类型
            if (data.rechargeGuideV2 != null) {
                // A missing or unconvertible id falls back to 1000L and a missing count shows as
                // "x1".
                v.billingConsumableNewExtraIcon.loadStaticImageWithDefaults(GiftManager.getGiftUrl(data.rechargeGuideV2?.id?.toSafeLong() ?: 1000L))
                v.billingConsumableNewExtraCount.text = "x${data.rechargeGuideV2?.count ?: 1}"
            } else {
                v.billingConsumableNewExtraIcon.loadStaticImageWithDefaults(GiftManager.getGiftUrl(data.rechargeGuide?.id ?: 1000L))
                v.billingConsumableNewExtraCount.text = "x${data.rechargeGuide?.count ?: 1}"
            }
        } else {
            v.billingConsumableNewAdditionTag.setGone()
            v.billingConsumableNewExtraIcon.setGone()
            v.billingConsumableNewExtraCount.setGone()
        }

        // The listener is replaced on each bind so a recycled row reports its current consumable.
        v.root.setOnClickListener {
            clickAction?.invoke(0, data)
        }
    }

    fun modifySelect(isSelect: Boolean) {
        v.billingConsumableNewBg?.isSelected = isSelect
    }

    /**
     * Null, empty or whitespace-only text such as "  " counts as no tag: normal background and
     * hidden tag view.
     */
    fun updateTag(tagStr: String? = null) {
        if (tagStr.isNullOrBlank()) {
            v.billingConsumableNewBg.setBackgroundRes(R.drawable.bg_product_consumable_normal)
            v.billingConsumableNewTag.setGone()
        } else {
            v.billingConsumableNewBg.setBackgroundRes(R.drawable.bg_product_consumable_highlight)
            v.billingConsumableNewTag.setVisible()
            v.billingConsumableNewTag.text = tagStr
        }
    }
}
