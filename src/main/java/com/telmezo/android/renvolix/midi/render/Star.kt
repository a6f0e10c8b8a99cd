/*
 * Animates one star by advancing a frame counter on each update and deriving scale, rotation,
 * alpha and an offset along a random direction between −40° and 40°. Here progress is the linear
 * fraction and easedProgress is the interpolated one; the offsets use the eased value, and the
 * other getters use the linear value. On the last frame the star picks a new direction, clears its
 * state and calls finish, so it loops instead of ending.
 */
package com.telmezo.android.renvolix.midi.render

import android.animation.TimeInterpolator
import android.view.animation.AccelerateInterpolator
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

class Star(
        // アニメーション完了までのフレーム数
        private val maxCount: Int,
        // アニメーション完了
        private val finish: (Star) -> Unit = { },
        // フレーム変化係数
        private val interpolator: TimeInterpolator = AccelerateInterpolator()
) : Animation2() {

    companion object

    // オフセット2
    private var velocityX = 0f
    private var velocityY = 0f
    // 現在のフレーム数
    private var frame = 0
    // 進捗
    private var progress = 0f
    // 補間後の進捗
    private var easedProgress = 0f

    fun getAlpha(): Int {
        // Fades from 255 at 0.6 down to about 31 at 0.95, then becomes 0.
        return when (progress) {
            in 0f..0.6f -> 255
            in 0.6f..0.95f -> ((1 - progress) / 0.4f * 255).toInt()
            in 0.95f..1.0f -> 0
            else -> 255
        }
    }

    fun getRotation(): Float {
        // Turns up to 120° and grows up to 1.2× over one cycle.
        return progress * 120f
    }

    fun getScale(): Float {
        return 1f + progress * 0.2f
    }

    fun getOffsetX(): Float {
        return velocityX * easedProgress
    }

    fun getOffsetY(): Float {
        return velocityY * easedProgress
    }

    fun reset() {
        progress = 0f
        easedProgress = 0f
        frame = 0
        // Picks an angle from −40° to 40°, so velocityX is always at least cos 40° (about 0.77);
        // for example, 30° gives (0.866, 0.5).
        val rad = (-40 + Random.nextFloat() * 80)
        val max = Math.PI / 180 * rad
        velocityX = cos(max).toFloat()
        velocityY = sin(max).toFloat()
    }

    fun start() {
        reset()
    }

    fun update() {
        progress = 1f * frame / maxCount
        easedProgress = interpolator.getInterpolation(progress)
        ++frame
        if (frame >= maxCount) {
            frame = maxCount
            reset()
            finish(this)
        }
    }
}
