/*
 * Wraps a single Lottie view whose layout is inflated as this ConstraintLayout's children.
 * startCountdown plays the start-countdown animation once through LottieAnimationHelper.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.databinding.TruthOrDareCountdownViewBinding
import com.telmezo.android.renvolix.liveroom.social.game.commonutils.EscapeSharkAnimation
import com.telmezo.android.renvolix.liveroom.social.game.commonutils.LottieAnimationHelper

class TruthOrDareCountdownView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated views become children of this layout.
     */
    private val mViewBinding = TruthOrDareCountdownViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun startCountdown() {
        LottieAnimationHelper.playGameAnimation(
            mViewBinding.truthCountDownLottieView,
            EscapeSharkAnimation.ESG_START_COUNT_DOWN,
            isLooper = false
        )
    }
}
