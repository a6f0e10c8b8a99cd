/*
 * Makes a text range clickable: a tap passes action code 2, the same value as ACTION_OPEN_BROWSER
 * in BillingConsumableLuckyAdapter, and a user-agreement page URL built on getApiBaseUrl() to the
 * optional callback, and the range is drawn underlined in R.color.color_5.
 */
package com.telmezo.android.renvolix.section.billing.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.telmezo.android.renvolix.databinding.ActivityGoldencoinDetailFooterBinding
import com.telmezo.android.renvolix.utils.getApiBaseUrl
import com.telmezo.basic.R

class AgreementClickSpan(
    private val clickAction: ((Int, Any?) -> Unit)?,
    private val binding: ActivityGoldencoinDetailFooterBinding
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // With a null clickAction the tap does nothing.
        clickAction?.invoke(
            2,
            "${getApiBaseUrl()}/webkara/static/dev/cli/help/dist/user_agreement.html?show_edge=1&show_title=0"
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = binding.root.context.resources.getColor(R.color.color_5)
        ds.isUnderlineText = true
    }
}
