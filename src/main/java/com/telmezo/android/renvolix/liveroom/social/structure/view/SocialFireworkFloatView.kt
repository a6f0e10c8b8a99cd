/*
 * Shows the firework combo banner. update fills in the description, gift icon, price and
 * description progress, and sets the tap action. updateCountdownProgress moves only the separate
 * circular countdown, so it can run often without rebinding the rest.
 */
package com.telmezo.android.renvolix.liveroom.social.structure.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.FireworkFloatLeftViewBinding
import com.telmezo.android.renvolix.firework.ui.FireworkFloatUiState
import com.telmezo.android.renvolix.utils.formatDesc
import com.telmezo.android.renvolix.utils.invokeIfNotThrottled
import image.loadStaticImage

class SocialFireworkFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
) {
    private val mViewBinding: FireworkFloatLeftViewBinding


    init {
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child.
        mViewBinding = FireworkFloatLeftViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @SuppressLint("SetTextI18n")
    fun update(data: FireworkFloatUiState) {
        with(mViewBinding) {
            content.text = formatDesc(data.desc, R.color.color_FF3F3)
            giftIv.loadStaticImage(data.giftIcon)
            // For example, a price of 5 reads as x5.
            cointv.text = "x" + data.giftPrice
            //进度
            tvBg.setProgress(data.descProgress)
            root.invokeIfNotThrottled {
                // The gift is sent through the state's own callback before the fireworks_combo
                // banner click is logged.
                data.sendGiftCallback.invoke()
                AppLog.logEvent("banner",
                    "click",
                    hashMapOf("banner_name" to "fireworks_combo"))
            }
        }
    }

    fun updateCountdownProgress(countdownProgress: Int) {
        mViewBinding.progressCircle.setProgress(countdownProgress)
    }
}
