/*
 * Draws the firework-combo banner as a FrameLayout with its own inflated binding. update shows the
 * description, gift icon, price and background progress from a FireworkFloatUiState. The root
 * click is bound to the state's send callback and logs a banner click event.
 * updateCountdownProgress moves only the countdown ring, leaving the rest of the content as it
 * was.
 */
package com.telmezo.android.renvolix.firework.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.FireworkFloatViewBinding
import com.telmezo.android.renvolix.utils.buildDescription
import com.telmezo.android.renvolix.utils.setDelayedClick
import image.loadStaticImageWithDefaults

class FireworkFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val mViewBinding: FireworkFloatViewBinding
    init {
        // Inflated with attachToRoot true, so the layout's views sit directly under this
        // FrameLayout.
        mViewBinding = FireworkFloatViewBinding.inflate(LayoutInflater.from(context),this,true)
    }

    @SuppressLint("SetTextI18n")
    fun update(data: FireworkFloatUiState) {
        mViewBinding.content.text = buildDescription(data.desc, R.dimen.small12)
        mViewBinding.giftIv.loadStaticImageWithDefaults(data.giftIcon)
        // The price gets an "x" prefix, so 120 displays as "x120".
        mViewBinding.cointv.text = "x${data.giftPrice}"

        mViewBinding.tvBg.setProgress(data.descProgress)

        // Each update binds a handler that captures that update's data, so clicks act on the most
        // recently supplied state.
        mViewBinding.root.setDelayedClick {
            data.sendGiftCallback.invoke()
            AnalyticsTracker.logEvent("banner", "click", hashMapOf("banner_name" to "fireworks_combo"))
        }
    }

    fun updateCountdownProgress(countdownProgress: Int) {
        // The value goes to progressCircle as is, with no clamping here.
        mViewBinding.progressCircle.setProgress(countdownProgress)
    }
}
