/*
 * Shows a floating coin entrance from a FloatCoinUiState, in either a countdown style or a sign-in
 * style. setData can be called again and again. Each call shows one view group, updates that
 * group's text and rebinds the click, which logs an event and opens the event URL.
 */
package com.telmezo.android.renvolix.paid_remain.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import app.coin.FloatCoinUiState
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.LayoutFloatPaidRemainBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadStaticImageWithDefaults

class CoinPaidRemainView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mViewBinding = LayoutFloatPaidRemainBinding
        .inflate(LayoutInflater.from(context), this, true)
    /**
     * Each style's flag is set after its first image load and never reset. A later state with a
     * different image still shows the first image.
     */
    private var countDownImageLoad = false
    private var signImageLoad = false

    fun setData(data: FloatCoinUiState) {
        mViewBinding.countdownGroup.setVisibleOrGone(data.isCountdownStyle)
        mViewBinding.signGroup.setVisibleOrGone(!data.isCountdownStyle)
        if (data.isCountdownStyle) {
            if (!countDownImageLoad) {
                countDownImageLoad = true
                mViewBinding.center.loadStaticImageWithDefaults(data.image)
            }
            mViewBinding.tvTime.text = data.timeStr
        } else {
            if (!signImageLoad) {
                signImageLoad = true
                mViewBinding.center2.loadStaticImageWithDefaults(data.image)
            }
            mViewBinding.tvDays.text = data.signInCount
        }
        // Each setData call replaces this listener, so a click always uses the latest state's
        // logExtra and eventUrl.
        mViewBinding.root.setOnClickListener {
            AppLog.logEvent(
                "wallet:consumables_web_purchase",
                "check_card_entrance_click",
                data.logExtra
            )
            WebViewLauncher.open(context, data.eventUrl)
        }
    }
}
