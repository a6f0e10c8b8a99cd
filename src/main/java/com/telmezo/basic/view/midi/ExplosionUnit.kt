/*
 * Animates one explosion particle. start picks a random direction and arms the unit, and each
 * update moves a frame counter toward maxCount, which the transforms read as eased progress. At
 * maxCount the unit resets itself and calls finish, so start must be called again for another
 * burst.
 */
package com.telmezo.basic.view.midi

import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

class ExplosionUnit(maxCount: Int, finish: (MidiAnimatorUnit) -> Unit = { }) : MidiAnimatorUnit(maxCount, finish) {

    private var hasStart = false

    private var current = 0
    private var percent = 0f
    private var value = 0f

    private var xCoefficient = 0f
    private var yCoefficient = 0f

    private val interpolator = AccelerateDecelerateInterpolator()

    // Fully opaque up to 60% progress, then a linear fade. At 0.8 the result is (0.2 / 0.4) * 255
    // = 127, at 0.95 it is about 31, and after that it is 0.
    override fun calculateAlpha(): Int {
        return when (percent) {
            in 0F..0.60F -> 255
            in 0.60F..0.95F -> ((1 - percent) / 0.4F * 255).toInt()
            in 0.95F..1F -> 0
            else -> 255
        }
    }

    override fun calculateTransX(): Float {
        return value * xCoefficient
    }

    override fun calculateTransY(): Float {
        return value * yCoefficient
    }

    fun getBool(): Boolean {
        return hasStart
    }

    override fun reset() {
        hasStart = false
        percent = 0f
        value = 0f
        current = 0
        // A random angle from 0 to 360 degrees; cos and sin of it give a unit direction vector.
        val radians = angleToRadian(Random.nextFloat() * ANGLE_RANGE)
        xCoefficient = cos(radians).toFloat()
        yCoefficient = sin(radians).toFloat()
    }

    // Ignored while running, so a burst in progress is not restarted.
    override fun start() {
        if (!hasStart) {
            reset()
            hasStart = true
        }
    }

    override fun update() {
        if (!hasStart) return
        percent = (current).toFloat() / maxCount

        value = interpolator.getInterpolation(percent)
        percent = (current).toFloat() / maxCount

        value = interpolator.getInterpolation(percent)

        current++
        if (current < maxCount) {
            return
        }

        // reset clears hasStart, so later updates do nothing until start is called.
        current = maxCount
        reset()
        finish(this)
    }

    companion object {
        private const val ANGLE_RANGE = 360
    }
}
