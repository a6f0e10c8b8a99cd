/*
 * Drives a frame-counted fade and slide: each advance call steps progress forward through the
 * interpolator, alpha and offset read the current state, and after frameRate calls the state
 * resets to zero and finish is called.
 */
package com.telmezo.android.renvolix.midi.render

import android.animation.TimeInterpolator

/**
 * 透明度与位移的缓动插值动画。
 * 封装动画状态、进度计算逻辑。
 */
class AlphaFadeAnimator(
    private val frameRate: Int,
    private val finish: ((AlphaFadeAnimator) -> Unit)?,
    private val interpolator: TimeInterpolator,
) : Animation2() {

    private var progress = 0F
    private var frameCount = 0
    private var interpolation = 0F

    // 0.05~0.8 全不透明，0.8~1 线性淡出，其余按插值淡入
    val alpha: Int
        get() {
            // Ranges are tested in order, so progress 0.8 gives 255; with frameRate 20, frame 17
            // gives progress 0.85 and alpha 38.
            return when (progress) {
                in 0.05F..0.8F -> 255
                in 0.8F..1F -> ((1 - progress) * 255).toInt()
                else -> (interpolation * 255).toInt()
            }
        }
    val offset: Float
        get() = interpolation * 120

    fun reset() {
        progress = 0F
        interpolation = 0F
        frameCount = 0
    }

    fun advance() {
        // Progress is read before the counter increments, so with frameRate 20 it runs 0 to 0.95
        // and the 20th call resets and finishes.
        progress = frameCount * 1f / frameRate
        interpolation = interpolator.getInterpolation(progress)
        if (++frameCount >= frameRate) {
            frameCount = frameRate
            reset()
            finish?.invoke(this)
        }
    }
}
