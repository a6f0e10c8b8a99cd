/*
 * Drives a one-shot fade that rises by up to maxRange, counting frames only after start has
 * activated it. Each update advances the frame and recomputes the eased progress, which getAlpha
 * and getOffset read to fade in, hold and fade out while moving upward. When the last frame is
 * reached, the fade deactivates, clears its state and calls finish.
 */
package com.telmezo.android.renvolix.midi.render

import android.animation.TimeInterpolator
import android.view.animation.LinearInterpolator

class RisingFade
/**
 * @param maxRange Y軸の最大移動距離
 * @param maxCount フレーム数、アニメーション完了までの時間
 * @param finish アニメーション完了時に実行
 * @param interpolator フレーム変化係数
 */
constructor(
    // Y軸の最大高さ
    private val maxRange: Float,
    // アニメーション完了までのフレーム数
    private val maxCount: Int,
    // アニメーション完了
    private val finish: (Animation2) -> Unit,
    // フレーム変化係数
    private val interpolator: TimeInterpolator = LinearInterpolator()
) : Animation2() {

    // 現在のフレーム数
    private var frame = 0
    // 進捗
    private var linearProgress = 0f

    // 補間後の進捗
    private var eased = 0F;

    var isActive = false
        private set

    fun getLinearProgress(): Float {
        return linearProgress
    }

    fun getAlpha(): Int {
        // An idle fade is fully transparent, so callers can draw it unconditionally.
        if (!isActive) {
            return 0
        }
        // Ranges are chosen on linear progress but scaled by the eased value; with the default
        // linear interpolator both are equal, so 0.9 gives 255 × 0.1 / 0.2 = 127.
        return when (linearProgress) {
            in 0f..0.1f -> (255 * (eased / 0.1f)).toInt()
            in 0.1f..0.8f -> 255
            else -> {
                (255 * ((1 - eased) / 0.2f)).toInt()
            }
        }
    }

    fun getOffset(): Float {
        return when {
            eased < 0.1 -> {
                return (0f)
            }
            eased >= 0.1f && eased < 0.8f -> {
                // Rises between 10% and 80% of eased progress; for example, eased 0.45 gives (0.35
                // / 0.7) × maxRange = half of maxRange.
                return ((eased - 0.1f) / 0.7f * maxRange)
            }

            else -> {
                return (maxRange)
            }
        }
    }

    fun reset() {
        isActive = false
        linearProgress = 0f
        frame = 0
        eased = 0F
    }

    fun start() {
        // A second start while running is ignored rather than restarting the fade.
        if (isActive) {
            return
        }
        reset()
        isActive = true
    }

    fun update() {
        if (!isActive) {
            return
        }
        // linearProgress is computed before frame is incremented, so the first update still
        // reports 0.
        linearProgress = 1f * frame / maxCount
        ++frame
        // 補間した値
        eased = interpolator.getInterpolation(linearProgress)
        if (frame >= maxCount) {
            frame = maxCount
            isActive = false
            // Resets before finish, so the callback sees an idle fade with alpha 0.
            reset()
            finish(this)
        }
    }
}
