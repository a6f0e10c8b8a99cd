/*
 * Defines one animated unit: subclasses give its position, and may replace the default scale 1,
 * rotation 0 and alpha 255. Each unit carries a count limit and a callback that receives the
 * finished unit.
 */
package com.telmezo.basic.view.midi

abstract class MidiAnimatorUnit(val maxCount: Int, val finish: (MidiAnimatorUnit) -> Unit) {
    abstract fun reset()

    abstract fun start()

    abstract fun update()

    abstract fun calculateTransX(): Float

    abstract fun calculateTransY(): Float

    open fun calculateScale() = 1f

    open fun calculateRotate() = 0f

    open fun calculateAlpha() = 255

    companion object {
        /**
         * Converts degrees to radians, e.g. 90 gives about 1.571.
         */
        fun angleToRadian(angle: Float): Double = angle * (kotlin.math.PI / 180)
    }
}
