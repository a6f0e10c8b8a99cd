/*
 * Supplies three elastic curves that start at 0, oscillate with a decaying amplitude and settle at
 * 1. The type constant picks the curve: SCORE uses the linear variant, LEVEL the squared one, and
 * every other value, DEFAULT included, falls through to easeInElastic. Each variant pins the ends
 * 0 and 1 explicitly.
 */
package com.telmezo.android.renvolix.widget.animation

import android.view.animation.Interpolator
import kotlin.math.asin
import kotlin.math.pow
import kotlin.math.sin

class EaseInTimeInterpolator(val type: Int = DEFAULT) : Interpolator {
    companion object {
        const val DEFAULT = 1
        const val SCORE = 2
        const val LEVEL = 3

        fun easeInElastic(input: Float): Float {
            // The period scales with 1 − input, so the wave speeds up toward the end. The exact
            // match on 1 keeps the division away from zero. asin(1) is π/2, which makes the curve
            // start at sin(−π/2) = −1, that is 0.
            return when (input) {
                0.toFloat() -> 0.toFloat()
                1.toFloat() -> 1.toFloat()
                else -> 1.0f + ((2.0f).pow(-10 * input) * sin((input - (1.0f - input) / (Math.PI * 2.0f).toFloat() * asin(1.0.toFloat())) * (Math.PI * 2.0f).toFloat() / (1.0f - input)))
            }
        }

        fun easeInElasticSquared(x: Float): Float {
            // p1 and p2 are computed before the endpoint check. At x = 0.5, p1 = 2^-2.5 ≈ 0.177
            // and p2 = sin(π) = 0, so the result is 1.
            val p1 = 2.0f.pow(-10 * x * x)
            val p2 = ((x * x * 3 - 1.0f / 4) * (Math.PI * 2.0f).toFloat() / 1.0f).let { sin(it) }

            return when (x) {
                0.toFloat() -> 0.toFloat()
                1.toFloat() -> 1.toFloat()
                else -> 1.0f + (p1 * p2)
            }
        }

        fun easeInElasticLinear(x: Float): Float {
            val p1 = 2.0f.pow(-10 * x * x)
            // At x = 0.5 the phase is (0.75 − 0.15)·2π/0.6 = 2π, so the result is again 1.
            val p2 = sin((x * 1.5f - 0.6f / 4) * (Math.PI * 2.0f).toFloat() / 0.6f)
            return when (x) {
                0.toFloat() -> 0.toFloat()
                1.toFloat() -> 1.toFloat()
                else -> 1.0f + (p1 * p2)
            }
        }
    }


    override fun getInterpolation(input: Float): Float {
        return when (type) {
            SCORE -> {
                easeInElasticLinear(input)
            }
            LEVEL -> {
                easeInElasticSquared(input)
            }
            else -> { easeInElastic(input) }
        }
    }

}
