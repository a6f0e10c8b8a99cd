/*
 * Lists BillingProduct items as recharge cards, with at most one card highlighted. selectPos holds
 * the chosen adapter position and selectItem reads the product back from it. convert fills in each
 * card's name, label, prices and descriptions, shows either the struck-through standard price or a
 * sub-description, and picks the checked or unchecked colors.
 */
package com.telmezo.android.renvolix.section.member.refactoring.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.android.renvolix.utils.visibleOrGone
import com.telmezo.android.renvolix.utils.visibleOrInvisible
import v8.HtmlOptions
import v8.HtmlRenderer

class VipRechargeAdapter : BaseQuickAdapter<BillingProduct, BaseViewHolder>(R.layout.item_vip_recharge) {
    /**
     * -1 means nothing is selected. Because the field is internal, code in the same module can
     * write it directly, which skips the redraw that setSelectPos triggers.
     */
    internal var selectPos = -1

    val selectItem get() = if (selectPos != -1) getItem(selectPos) else null

    fun setSelectPos(pos: Int) {
        selectPos = pos
        // The whole list is redrawn because both the old and the new selected rows must change
        // colors.
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: BillingProduct) {
        val name = holder.getView<TextView>(R.id.tv_recharge_name)
        val level = holder.getView<TextView>(R.id.tv_recharge_level)
        val discountPrice = holder.getView<TextView>(R.id.tv_discount_price)
        val standardPrice = holder.getView<TextView>(R.id.tv_standard_price)
        val currency = holder.getView<TextView>(R.id.tv_currency)
        val levelDes = holder.getView<TextView>(R.id.tv_level_description)
        val subDes = holder.getView<TextView>(R.id.tv_sub_des)
        val llContainer = holder.getView<ConstraintLayout>(R.id.llRechargeContainer)
        name.text = item.name
        if (item.label.isNullOrBlank()) {
            // INVISIBLE rather than GONE keeps the label's space in the card layout.
            level.visibility = View.INVISIBLE
        } else {
            level.visibility = View.VISIBLE
            // A label containing an <html> tag is rendered as styled text, with options taken from
            // the level view; any other label is shown as plain text.
            level.text = if (item.label.contains("<html>")) {
                HtmlRenderer.fromHtml(item.label, HtmlOptions.from(level), null)
            } else {
                item.label
            }
        }

        currency.visibleOrGone(!ClientConfigManager.isInReviewAndroidSubscribe())
        discountPrice.text = item.discountPrice
        // The standard price shows only when there is no sub-description. When there is one, the
        // price stays invisible and the block below is skipped.
        standardPrice.visibleOrInvisible(item.subDesc.isNullOrBlank())
        if (item.subDesc.isNullOrBlank()) {
            // Review mode can still hide it. For example, no sub-description with review mode on
            // leaves the price invisible.
            standardPrice.visibleOrInvisible(!ClientConfigManager.isInReviewAndroidSubscribe())
            // A blank standard price gives empty text; otherwise it gets a ¥ prefix, so "30" shows
            // as ¥30.
            standardPrice.text = if (item.standardPrice.isNullOrBlank()) "" else "¥" + item.standardPrice
            // OR-ing in strike-through keeps the existing paint flags, such as anti-aliasing.
            standardPrice.paint.flags = standardPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        levelDes.text = item.description
        // subDes is visible in exactly the case where standardPrice was hidden above for having a
        // sub-description.
        subDes.visibleOrGone(!item.subDesc.isNullOrBlank())
        subDes.text = item.subDesc ?: ""
        // Only the row at selectPos gets the checked colors and a selected container. Both
        // branches set every color, so a recycled row never keeps the other state's look.
        if (selectPos == holder.absoluteAdapterPosition) {
            name.setTextColor(context.resources.getColor(R.color.recharge_name_color_checked))
            currency.setTextColor(context.resources.getColor(R.color.recharge_level_color_checked))
            discountPrice.setTextColor(context.resources.getColor(R.color.recharge_level_color_checked))
            standardPrice.setTextColor(context.resources.getColor(R.color.recharge_desc_color_checked))
            levelDes.setTextColor(context.resources.getColor(R.color.recharge_desc_color_checked))
            subDes.setTextColor(context.resources.getColor(R.color.recharge_level_color_checked))
            llContainer.isSelected = true
        } else {
            name.setTextColor(context.resources.getColor(R.color.white))
            currency.setTextColor(context.resources.getColor(R.color.recharge_level_color))
            discountPrice.setTextColor(context.resources.getColor(R.color.recharge_level_color))
            standardPrice.setTextColor(context.resources.getColor(R.color.recharge_standard_price_color))
            levelDes.setTextColor(context.resources.getColor(R.color.recharge_description_color))
            subDes.setTextColor(context.resources.getColor(R.color.recharge_level_color))
            llContainer.isSelected = false
        }
    }
}
