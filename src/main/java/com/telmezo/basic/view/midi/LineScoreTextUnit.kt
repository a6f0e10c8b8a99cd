/*
 * Drives the score text's animation over maxCount ticks. update() moves percent from 0 toward 1
 * only after start(). calculateAlpha() and calculateTransY() turn percent into an opacity and a
 * vertical offset fraction.
 */
package com.telmezo.basic.view.midi

class LineScoreTextUnit(maxCount: Int, finish: (unit: MidiAnimatorUnit) -> Unit) :
    MidiAnimatorUnit(maxCount, finish) {
    private var percent = 0f
    private var hasStart = false
    private var current = 0
    override fun update() {
        if (!hasStart) return
        // Sampled before incrementing, so percent lies in 0 to (maxCount−1)/maxCount and the last
        // tick resets it to 0.
        percent = current.toFloat() / maxCount

        current++
        if (current >= maxCount) {
            current = maxCount

            // hasStart is cleared before finish runs, so the unit idles until start() is called
            // again.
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
     * 0  |  0.3  | 0.6 | 1
     * 移入 ｜ 动画显示 ｜ 移出
     */
    override fun calculateAlpha(): Int {
        // Alpha is 0 at exactly percent 0, so the first frame after start() shows no text.
        if (percent in 0.01f..0.3f) return 255
        // Fades linearly from 255 at 0.3 to 0 at 0.6. At 0.45, (0.15 × 10 / 3) × 255 gives 127.
        if (percent in 0.3f..0.6f) return ((0.6f - percent) * 10 / 3 * 255).toInt()
        return 0
    }

    override fun calculateTransX(): Float = 0f

    override fun calculateTransY(): Float {
        // Offset fraction slides from 1 at percent 0 to 0 at 0.3, while the text is fully opaque.
        if (percent in 0f..0.3f) return (0.3f - percent) * 10 / 3
        return 0f
    }
}
