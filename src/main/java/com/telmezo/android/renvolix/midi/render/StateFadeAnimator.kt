/*
 * Counts frames to fade a value between 0 and 1: advance steps progress by 1/frameRate,
 * alphaForState reads it according to state, and after frameRate calls it resets and calls finish.
 */
package com.telmezo.android.renvolix.midi.render

import android.animation.TimeInterpolator

/**
 * 按状态计算透明度的渐变动画
 *
 * state 1: 淡出
 * state 2: 淡入
 * 其他: 不透明
 */
class StateFadeAnimator(
    private val frameRate: Int,
    private val state: Int,
    private val finish: ((StateFadeAnimator) -> Unit)?,
    private val interpolator: TimeInterpolator
) : Animation2() {

    private var progress = 0F
    private var frameCount = 0
    private var interpolation = 0F

    val alphaForState: Float
        get() = when(state) {
                 // Example: frameRate 10 and progress 0.3 give 0.7 for state 1 and 0.3 for state
                 // 2; after the reset state 1 reads 1 again and state 2 reads 0.
                 1 -> 1 - progress
                 2 -> progress
                 else -> 1F
            }

    fun reset() {
        progress = 0F
        interpolation = 0F
        frameCount = 0
    }
    fun advance() {
        progress = frameCount * 1F / frameRate
        interpolation = interpolator.getInterpolation(progress)
        if (++frameCount >= frameRate) {
            frameCount = frameRate
            reset()
            finish?.invoke(this)
        }
    }
}
