/*
 * Renders the action button of a family apply or invite row from one of seven state codes. refresh
 * first picks the label. It then enables the button with the active background and colour for the
 * three action codes, or disables it with the disabled background for the four result codes. The
 * codes come from a counter in the companion, so callers should use the accessors and STATE_
 * aliases rather than literal numbers. Padding and a 12sp text size are applied in
 * onFinishInflate, which runs only when the view is inflated from XML.
 */
package com.telmezo.android.renvolix.family.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.telmezo.android.mini_anko.dip
import com.telmezo.android.mini_anko.textColor
import com.telmezo.basic.R
import logging.Logger2

class ApplyActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Each ACTION++ hands out the next value, so declaration order fixes AGREE=0, AGREED=1,
         * PASS=2, PASSED=3, REFUSE=4, REFUSED=5 and OUT_TIME=6.
         */
        private var ACTION = 0

        // 状态
        // 同意状态
        private var AGREE = ACTION++
        private var AGREED = ACTION++

        // 通过状态
        private var PASS = ACTION++
        private var PASSED = ACTION++

        // 拒绝状态
        private var REFUSE = ACTION++
        private var REFUSED = ACTION++
        private var OUT_TIME = ACTION++

        fun agree(): Int {
            return AGREE
        }

        fun agreed(): Int {
            return AGREED
        }

        fun pass(): Int {
            return PASS
        }

        fun passed(): Int {
            return PASSED
        }

        fun outTime(): Int {
            return OUT_TIME
        }

        fun refuse(): Int {
            return REFUSE
        }

        fun refused(): Int {
            return REFUSED
        }

        // The states the notice lists give a row's button: an apply to join is agreed, an invite
        // passed (accepted); a rejected row shows refused and a row already handled the
        // out-of-time text.
        val STATE_APPLY_DEFAULT: Int get() = AGREE
        val STATE_APPLY_AGREED: Int get() = AGREED
        val STATE_INVITE_DEFAULT: Int get() = PASS
        val STATE_INVITE_ACCEPTED: Int get() = PASSED
        val STATE_REJECTED: Int get() = REFUSED
        val STATE_HANDLED: Int get() = OUT_TIME

        // Names the lounge notice rows use for their two buttons: pass (accept) and refuse.
        val actionPass: Int get() = PASS
        val actionRefuse: Int get() = REFUSE
    }


    private var action: Int? = null
    private var visitSource: Int? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        val paddingH = context.dip(14)
        val paddingV = context.dip(10)
        setPadding(paddingH, paddingV, paddingH, paddingV)
        textSize = 12f
    }

    fun refresh(action: Int, visitSource: Int) {
        this.action = action
        this.visitSource = visitSource

        try {
            // An unknown code maps to id 0. getString then throws Resources.NotFoundException,
            // which the catch below logs. In that case the earlier text, background, colour and
            // enabled state stay as they were.
            val textId = when (action) {
                AGREE -> R.string.btn_agree_apply
                AGREED -> R.string.btn_already_agree
                PASS -> R.string.btn_apply_pass
                PASSED -> R.string.btn_applied_pass
                REFUSED -> R.string.btn_applied_refused
                REFUSE -> R.string.btn_refuse_apply
                OUT_TIME -> R.string.long_time_not_process
                else -> 0
            }

            text = resources.getString(textId)

            // The button is re-enabled on every call, so a view left disabled by an earlier result
            // code becomes clickable again for AGREE, PASS or REFUSE.
            isEnabled = true
            val background: Int
            val textColor: Int
            val agreed = action == AGREED
            // Together with AGREED these four result codes disable the button. For example,
            // refresh(5, …) is REFUSED, which gives a disabled button with btn_common_bg_disable
            // and color_4.
            val result = action == PASSED || action == REFUSED || action == OUT_TIME

            if (agreed || result) {
                isEnabled = false
                background = R.mipmap.btn_common_bg_disable
                textColor = R.color.color_4

            } else {
                background = R.mipmap.btn_apply_bg
                textColor = R.color.color_5
            }
            // Both branches assign background and textColor, and the resource ids are resolved
            // into a drawable and a colour only here.
            this.background = ContextCompat.getDrawable(context, background)
            this.textColor = ContextCompat.getColor(context, textColor)

        } catch (t: Throwable) {
            Logger2.d(t)
        }
    }
}
