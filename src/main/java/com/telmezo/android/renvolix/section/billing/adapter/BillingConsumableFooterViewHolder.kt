/*
 * Binds the footer row by reading the current text of goldencoinExplanation, wrapping all of it in
 * one AgreementClickSpan that carries the caller's callback, and writing it back as spannable
 * text. LinkMovementMethod is set so the TextView passes taps to the span.
 */
package com.telmezo.android.renvolix.section.billing.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.telmezo.android.renvolix.databinding.ActivityGoldencoinDetailFooterBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class BillingConsumableFooterViewHolder(
    val v: ActivityGoldencoinDetailFooterBinding
) : KaraViewHolder<ActivityGoldencoinDetailFooterBinding>(v) {

    fun bind(
        clickAction: ((Int, Any?) -> Unit)? = null
    ) {
        val explain = SpannableStringBuilder().apply {
            val goldencoinExplanation = v.goldencoinExplanation?.run { text }
            append(goldencoinExplanation)
            // This return leaves bind itself, not just the apply block, so a missing view or empty
            // text leaves the movement method and text unchanged.
            if (goldencoinExplanation.isNullOrEmpty()) {
                return
            }
            setSpan(
                AgreementClickSpan(clickAction, v),
                0,
                goldencoinExplanation.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        v.goldencoinExplanation?.movementMethod = LinkMovementMethod.getInstance()
        v.goldencoinExplanation?.setText(explain, TextView.BufferType.SPANNABLE)
    }
}
