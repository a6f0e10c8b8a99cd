/*
 * Counts frames to slide by up to maxTranslateX: each advance call steps progress by 1/frameRate,
 * translateX scales with it, and after frameRate calls everything resets and finish is called.
 */
package com.telmezo.android.renvolix.midi.render

import android.animation.TimeInterpolator

/**
 * Slide Animator
 */
class SlideAnimator(
    private val frameRate: Int,
    private val finish: ((SlideAnimator) -> Unit)?,
    private val interpolator: TimeInterpolator,
    var maxTranslateX: Float
) : Animation2() {

    private var progress = 0F
    private var frameCount = 0
    private var interpolation = 0F

    // 按线性进度计算位移
    val translateX: Float
        get() = maxTranslateX * progress

    fun reset() {
        progress = 0F
        interpolation = 0F
        frameCount = 0
    }

    fun advance() {
        // Example: maxTranslateX 200 and frameRate 10 give progress 0.3 and translateX 60 on the
        // fourth call.
        progress = frameCount * 1F / frameRate
        interpolation = interpolator.getInterpolation(progress)
        if (++frameCount >= frameRate) {
            reset()
            finish?.invoke(this)
        }
    }
}
