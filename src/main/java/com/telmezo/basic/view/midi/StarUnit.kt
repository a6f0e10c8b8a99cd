/*
 * Drives one star over maxCount updates. Progress percent goes through the interpolator to set the
 * distance along a random direction, and sets rotation, scale and fade linearly. After the last
 * step it resets with a new direction and calls finish.
 */
package com.telmezo.basic.view.midi

import android.animation.TimeInterpolator
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

class StarUnit(
        maxCount: Int = 150,
        finish: (MidiAnimatorUnit) -> Unit = {},
        private val interpolator: TimeInterpolator
) : MidiAnimatorUnit(maxCount, finish) {

    private var value: Float = 0f
    private var percent: Float = 0f
    private var current: Int = 0
    private var xCoefficient: Float = 0f
    private var yCoefficient: Float = 0f

    override fun reset() {
        percent = 0f
        value = 0f
        current = 0
        // Random angle in [-30, 30).
        val randAngle = (Random.nextFloat() * ANGLE_RANGE - ANGLE_RANGE / 2)
        val radian = angleToRadian(randAngle)
        xCoefficient = cos(radian).toFloat()
        yCoefficient = sin(radian).toFloat()
    }

    override fun calculateTransX(): Float {
        return value * xCoefficient
    }

    override fun calculateTransY(): Float {
        return value * yCoefficient
    }

    override fun calculateRotate(): Float {
        return percent * MAX_ROTATE
    }

    override fun calculateScale(): Float {
        return 1 + MAX_SCALE_DELTA * percent
    }

    override fun calculateAlpha(): Int {
        // The ranges overlap and the first match wins: percent 0.6 gives 255, 0.8 gives 127, 0.95
        // gives 31, and anything above 0.95 gives 0.
        return when (percent) {
            in 0f..0.6f -> 255
            in 0.6f..0.95f -> ((1 - percent) / 0.4f * 255).toInt()
            in 0.95f..1f -> 0
            else -> 255
        }
    }

    override fun update() {
        // percent is taken before the increment, so with maxCount 150 it runs from 0 to 149/150
        // and never reaches 1.
        percent = current.toFloat() / maxCount
        value = interpolator.getInterpolation(percent)
        current++
        if (current >= maxCount) {
            current = maxCount
            reset()
            finish(this)
        }
    }

    override fun start() {
        reset()

    }

    companion object {
        /**
         * 缩放最大系数
         */
        private const val MAX_SCALE_DELTA = 0.2f

        /**
         * 旋转最大角度
         */
        private const val MAX_ROTATE = 120

        /**
         * 随机平移方向的角度范围
         */
        private const val ANGLE_RANGE = 60

    }
}
