package com.telmezo.android.renvolix.midi.render

import android.animation.TimeInterpolator

// 描画の拡大のアニメーション
class Countdown(
        // 値の変化の種類（0: 増加、1: 一定、その他: 減少）
        private val type: Int,
        // アニメーション完了までのフレーム数
        private val totalFrameCount: Int,
        // アニメーション完了
        private val callback: ((Countdown) -> Unit)?,
        // フレーム変化係数
        private val interpolator: TimeInterpolator
) : Animation2() {
    // 現在のフレーム数
    private var frame = 0
    // 補間後の進捗
    private var progress = 0f
    // 進捗
    private var linearProgress = 0f

    fun getValue(): Float {
       when (type) {
           0 -> {
               return progress
           }
           1 -> {
               return 1f
           }
           else -> {
               // Any type other than 0 or 1 counts down from 1 to 0.
               return 1 - progress
           }
       }
    }

    fun reset() {
        frame = 0
        progress = 0f
        linearProgress = 0f
    }

    /**
     * Progress is taken before frame advances, so it peaks at (totalFrameCount-1)/totalFrameCount. On
     * completion, state resets before callback runs.
     */
    fun update() {
        linearProgress = 1f * frame / totalFrameCount
        progress = interpolator.getInterpolation(linearProgress)
        ++frame
        if (frame >= totalFrameCount) {
            reset()
            callback?.invoke(this)
        }
    }
}
