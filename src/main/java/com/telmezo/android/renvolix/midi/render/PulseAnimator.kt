/*
 * Produces a single scale pulse counted in frames: start arms it, each advance call steps progress
 * through the interpolator, and scaleValue rises from 1 to 2 and back. After maxCount advances it
 * returns to idle and calls finish.
 */
package com.telmezo.android.renvolix.midi.render

import android.animation.TimeInterpolator
import android.view.animation.LinearInterpolator

/**
 * Pulse动画器
 *
 * 定义：起伏动画。
 */
class PulseAnimator(
    private val maxCount: Int,
    private val interpolator: TimeInterpolator = LinearInterpolator(),
    private val finish: (Animation2) -> Unit = { }
) : Animation2() {

    // 下标 0 ~ 1
    private var progress = 0F
    private var frameCount = 0
    // 缓动度 0 ~ 1
    private var scaleInterpolation = 0F
    // scaleValue is 1 whenever the animator is not playing. Example: interpolation 0.25 gives
    // 1.5, and 0.75 gives 1.5.
    private var playing = false

    // 前半段放大，后半段回落
    val scaleValue get() = if (!playing) 1F else
        if (scaleInterpolation <= 0.5) 1F + scaleInterpolation / 0.5F * 1F else 1F + (1F - scaleInterpolation) / 0.5F * 1F

    fun reset() {
        playing = false
        progress = 0F
        frameCount = 0
        scaleInterpolation = 0F
    }

    fun start() {
        if (playing) return
        reset()

        playing = true
    }

    fun advance() {
        if (!playing) return

        // Progress is read before the increment, so with maxCount 50 it spans 0 to 0.98, and the
        // peak of 2 falls at interpolation 0.5.
        progress = frameCount.toFloat() / maxCount
        frameCount++
        scaleInterpolation = interpolator.getInterpolation(progress)
        if (frameCount >= maxCount) {
            frameCount = maxCount
            playing = false
            reset()
            finish(this)
        }
    }
}
