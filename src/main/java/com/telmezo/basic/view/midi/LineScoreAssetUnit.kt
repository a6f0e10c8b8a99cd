/*
 * Drives the score-grade icon's animation over maxCount ticks. update() moves percent from 0
 * toward 1 only after start(). calculateAlpha() and calculateTransY() map that percent to an
 * opacity and a vertical offset fraction.
 */
package com.telmezo.basic.view.midi

class LineScoreAssetUnit(maxCount: Int, finish: (unit: MidiAnimatorUnit) -> Unit) :
    MidiAnimatorUnit(maxCount, finish) {
    private var percent = 0f
    private var hasStart = false
    private var current = 0
    override fun update() {
        if (!hasStart) return
        // percent is computed before the increment, so with maxCount 100 it steps 0, 0.01, … 0.99
        // and never reaches 1.
        percent = current.toFloat() / maxCount

        current++
        if (current >= maxCount) {
            current = maxCount

            // reset() clears hasStart before finish runs, so further update() calls do nothing
            // until start() is called again.
            reset()

            finish(this)
        }
    }

    override fun start() {
        reset()
        hasStart = true
    }

    override fun reset() {
        hasStart = false
        percent = 0f
        current = 0
    }

    /**
     *   0   |  0.3  |  0.7  | 1
     * 移入 ｜ 动画显示 ｜ 移出
     */
    override fun calculateAlpha(): Int {
        if (percent in 0.3f..0.7f) return 255
        // Fades linearly from 255 at percent 0.7 to 0 at 1. At 0.85, (0.15 × 10 / 3) × 255 gives
        // 127.
        if (percent in 0.7f..1f) return ((1f - percent) * 10 / 3 * 255).toInt()
        return 0
    }

    override fun calculateTransX(): Float = 0f

    override fun calculateTransY(): Float {
        // Offset fraction falls from 1 at 0.3 to 0 at 0.6. The caller multiplies it by its range.
        if (percent in 0.3f..0.6f) return (0.6f - percent) * 10 / 3
        return 0f
    }
}
