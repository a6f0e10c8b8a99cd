/*
 * Animates one particle by advancing a frame counter on each update and turning it into eased
 * motion along a random direction between 0° and 90°. After update, callers read the getters for
 * alpha, rotation and offset, which all derive from the current progress. When the frame count
 * reaches maxCount, the particle picks a new direction, clears its state and calls finish, so the
 * same object can loop indefinitely.
 */
package com.telmezo.android.renvolix.midi.render

import android.animation.TimeInterpolator
import android.graphics.Bitmap
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
 * @param index マップのキーとなるインデック
 * @param bitmap 花吹雪のアニメーション用に使用する Bitmap
 * @param startX アニメーション始点の x 座標
 * @param startY アニメーション始点の y 座標
 * @param maxCount フレーム数、アニメーション完了までの時間
 * @param maxTranslationY y 軸の最大移動距離
 * @param finish アニメーション完了時に実行
 * @param interpolator フレーム変化係数
 */
class BitmapParticle(
        private var index: Int,
        // 花びらのBitmap
        val bitmap: Bitmap,
        // 開始点
        val startX: Float,
        val startY: Float,
        val isLeft: Boolean,

        // アニメーション完了までのフレーム数
        private val maxCount: Int,
        val maxTranslationY: Float,
        // アニメーション完了
        private val finish: ((BitmapParticle) -> Unit)?,
        // フレーム変化係数
        private val interpolator: TimeInterpolator
) : Animation2() {

    // オフセット2
    private var velocityX = 0f
    private var velocityY = 0f

    // 現在のフレーム数
    private var frame = 0

    // 補間後の進捗
    private var progress = 0f
    // 進捗
    private var linearProgress = 0f

    fun getAlpha(): Int {
        // Opaque through the first 60% of linear progress, then fades using the eased progress;
        // for example, progress 0.8 gives (0.2 / 0.4 × 255) = 127.
        return when (linearProgress) {
            in 0f..0.6f -> 255
            in 0.6f..1f -> ((1 - progress) / 0.4f * 255).toInt()
            else -> {
                0
            }
        }
    }

    fun getRotation(): Float {
        return  progress * 20f
    }

    fun getScale(): Float {
        return (1f)
    }

    fun getOffsetX(): Float {
        return progress * velocityX
    }

    fun getOffsetY(): Float {
        return progress * velocityY
    }

    fun reset() {
        frame = 0
        progress = 0f
        linearProgress = 0f
        // Picks a random angle from 0° to 90°, so both velocity components fall in [0, 1] and form
        // a unit vector; for example, 60° gives (0.5, 0.866).
        val rad = (Random.nextFloat() * 90f)
        val max = Math.PI / 180 * rad
        velocityX = cos(max).toFloat()
        velocityY = sin(max).toFloat()
    }

    fun update() {
        // Progress is taken before frame advances, so linearProgress peaks at (maxCount − 1) /
        // maxCount and never reaches 1.
        linearProgress = 1f * frame / maxCount
        progress = interpolator.getInterpolation(linearProgress)
        ++frame
        if (frame >= maxCount) {
            frame = maxCount
            // Resets before finish, so the callback sees a fresh particle with a new direction.
            reset()
            finish?.invoke(this)
        }
    }
}
