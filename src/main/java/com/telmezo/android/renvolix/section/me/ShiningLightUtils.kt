package com.telmezo.android.renvolix.section.me

import android.animation.ValueAnimator

/**
 * The shining profile tags' flash loop (MineFragment.playTagAnim) runs only while this says
 * animations may play: off when the system's animator duration scale is 0 (animations disabled).
 */
object ShiningLightUtils {
    fun canEnableAnimate(): Boolean = ValueAnimator.areAnimatorsEnabled()
}
