/*
 * Binds one billing product row. bind copies the product's name, label, prices, description and
 * sub description into the item binding. switchSelected then recolors the texts and marks the
 * background selected or unselected, and a final branch on the product id shows a student
 * verification row, a shared billing help link, or neither. A click on the background only reports
 * the holder's adapter position through the callback, so the caller keeps the selection and must
 * rebind with a new isSelected to change the look.
 */
package com.telmezo.android.renvolix.section.billing.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.android.renvolix.databinding.ItemBillingProductBinding
import com.telmezo.android.renvolix.section.billing.SharedBillingActivity
import com.telmezo.android.renvolix.section.me.studentauth.StudentAuthActivity
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setStudentHint
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import html.HtmlOptions
import html.HtmlRenderer
import java.util.HashMap

class BillingViewHolder(
    val mViewBinding: ItemBillingProductBinding
) : KaraViewHolder<ItemBillingProductBinding>(mViewBinding) {
    /**
     * Applies the selected or unselected palette to every text view. The description content view
     * is shown only when the row is selected and its text is non-empty, and it is always gone when
     * unselected.
     */
    private fun switchSelected(selected: Boolean, v: View) {
        if (selected) {
            mViewBinding.billingProductTitle.setTextColor(v.resources.getColor(R.color.recharge_pink))
            mViewBinding.billingProductLeft.setTextColor(v.resources.getColor(R.color.recharge_bg_product))
            mViewBinding.billingProductPrice.setTextColor(v.resources.getColor(R.color.recharge_bg_product))
            mViewBinding.billingProductOriginPrice.setTextColor(v.resources.getColor(R.color.grey_b3))
            mViewBinding.billingProductContent.setTextColor(v.resources.getColor(R.color.grey_b3))
            mViewBinding.billingProductDes.setTextColor(v.resources.getColor(R.color.recharge_bg_product))
            mViewBinding.billingProductDescContent.setVisibleOrGone(mViewBinding.billingProductDescContent.length() > 0)

            // Setting isSelected on the background updates its drawable state, so the background
            // can change appearance together with the text colors.
            mViewBinding.billingProductBg.isSelected = true
        } else {
            mViewBinding.billingProductTitle.setTextColor(v.resources.getColor(R.color.white))
            mViewBinding.billingProductLeft.setTextColor(v.resources.getColor(R.color.white_80))
            mViewBinding.billingProductPrice.setTextColor(v.resources.getColor(R.color.white_80))
            mViewBinding.billingProductOriginPrice.setTextColor(v.resources.getColor(R.color.white_90))
            mViewBinding.billingProductContent.setTextColor(v.resources.getColor(2131101402))
            mViewBinding.billingProductDes.setTextColor(v.resources.getColor(R.color.white_80))
            mViewBinding.billingProductDescContent.setGone()
            mViewBinding.billingProductBg.isSelected = false
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(item: BillingProduct?, isBillingDetail: Boolean, isSelected: Boolean, extra: HashMap<String, String>, callback: (adapterPosition: Int) -> Unit) {
        // A null product returns before touching any view, so a recycled holder keeps whatever it
        // showed last.
        item ?: return
        mViewBinding.billingProductTitle.text = item.name
        // This text is assigned before switchSelected runs, because that method decides this
        // view's visibility from the text's length.
        mViewBinding.billingProductDescContent.text = item.levelRewardDesc

        val label = item.label
        // A blank or null label uses INVISIBLE rather than GONE, so the label view keeps its
        // layout space.
        if (label.isNullOrBlank()) {
            mViewBinding.billingProductLabel.visibility = View.INVISIBLE
        } else {
            mViewBinding.billingProductLabel.visibility = View.VISIBLE
            // Only labels that begin with the literal "<html>" prefix go through HtmlRenderer,
            // which takes its options from the label view. Anything else is shown as plain text.
            mViewBinding.billingProductLabel.text = if (label.startsWith("<html>")) {
                HtmlRenderer.render(label, HtmlOptions.from(mViewBinding.billingProductLabel), null)
            } else {
                label
            }
        }
        // The left text and the original price become invisible, not gone, while
        // ClientConfigManager reports the Android subscribe review state.
        mViewBinding.billingProductLeft.setVisibleOrInvisible(!ClientConfigManager.isInReviewAndroidSubscribe())
        mViewBinding.billingProductPrice.text = item.discountPrice
        mViewBinding.billingProductOriginPrice.setVisibleOrInvisible(!ClientConfigManager.isInReviewAndroidSubscribe())
        if (item.standardPrice.isNullOrBlank()) {
            mViewBinding.billingProductOriginPrice.text = ""
        } else {
            // The yen sign is prefixed to the standard price, so a standardPrice of "30" shows as
            // "¥30".
            mViewBinding.billingProductOriginPrice.text = "\u00a5" + item.standardPrice
        }
        // The original price is drawn struck through. This assignment sets the paint flags to
        // exactly STRIKE_THRU_TEXT_FLAG rather than adding it to the existing flags.
        mViewBinding.billingProductOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        mViewBinding.billingProductContent.text = item.description
        // adapterPosition is read when the click happens, not when the row is bound, so the
        // reported index follows the item if rows move.
        mViewBinding.billingProductBg.setOnClickListener {
            callback(adapterPosition)
        }
        // The root view is passed only as the source of resources for the color lookups.
        switchSelected(isSelected, mViewBinding.root)

        // The sub description row is gone when subDesc is null or blank, and its text falls back
        // to empty.
        mViewBinding.billingProductDes.setVisibleOrGone(!item.subDesc.isNullOrBlank())
        mViewBinding.billingProductDes.text = item.subDesc ?: ""

        val itemId = item.id
        // The "1month_student" product hides the bottom link and shows the student row only while
        // it is selected. The row's hint comes from isBillingDetail and the product's isStudent
        // flag, and tapping it opens StudentAuthActivity.
        if (itemId == "1month_student") {
            mViewBinding.billingProductBottomContent.setGone()
            mViewBinding.billingProductStudent.setVisibleOrGone(isSelected)
            mViewBinding.billingStudentIdentify.setStudentHint(isBillingDetail, item.isStudent)
            mViewBinding.billingStudentIdentify.setOnClickListener { StudentAuthActivity.start(mViewBinding.root.context) }
        } else if (itemId == "pseudo_share") {
            mViewBinding.billingProductStudent.setGone()
            mViewBinding.billingProductBottomContent.setVisible()
            mViewBinding.billingProductBottomContent.text = mViewBinding.root.resources.getString(R.string.how_to_get_google_certificate_text)
            mViewBinding.billingProductBottomContent.setOnClickListener { v ->
                v.findActivityOfView()?.let { activity ->
                    SharedBillingActivity.start(activity, refer = if (isBillingDetail) "vip" else "vip_recharge_page", extra = extra)
                    AppLog.logEvent(if (isBillingDetail) "vip" else "vip_recharge_page", "click_public_vip_details", extra)
                }
            }
        } else {
            // All other products hide both optional rows, which resets the visibility left over
            // when a recycled holder last showed a special product.
            mViewBinding.billingProductStudent.setGone()
            mViewBinding.billingProductBottomContent.setGone()
        }
    }
}
