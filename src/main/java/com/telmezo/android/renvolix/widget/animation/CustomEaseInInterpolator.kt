/*
 * Provides an elastic ease curve for Android animations. getInterpolation picks one of two
 * companion functions based on needSmall. Both compute 1 + 2^(-10x³)·sin(2π(x⁴ − δ/4)/δ) and
 * differ only in the period δ.
 */
package com.telmezo.android.renvolix.widget.animation

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

/**
 * Custom Ease In
 *
 * 传入参数: [needSmall] 为 true 时使用 [easeInElasticLong]，默认使用 [easeInElasticShort]
 */
class CustomEaseInInterpolator(val needSmall: Boolean = false)
    : Interpolator {

    companion object {

        fun easeInElasticShort(x: Float): Float {
            val t = x.toDouble()
            return when {
                // The formula already gives 0 at x = 0. At x = 1 it gives 1 + 2^-10 rather than 1,
                // so both ends are pinned exactly. As a sample, x = 0.5 gives 2^-1.25·sin(−0.589)
                // + 1 ≈ 0.77.
                x == 0F -> 0F
                x == 1F -> 1F
                else -> {
                    val delta = 0.4F
                    (2.0.pow(-10.0 * t * t * t) * sin(2 * PI * (x * x * x * x - delta / 4) / delta) + 1).toFloat()
                }
            }
        }

        fun easeInElasticLong(x: Float): Float {
            val t = x.toDouble()
            return when {
                x == 0F -> 0F
                x == 1F -> 1F
                else -> {
                    // The longer period of 0.6 makes fewer, wider swings than the 0.4 of the short
                    // variant.
                    val delta = 0.6F
                    (2.0.pow(-10.0 * t * t * t) * sin(2 * PI * (x * x * x * x - delta / 4) / delta) + 1).toFloat()
                }
            }
        }
    }

    override fun getInterpolation(input: Float): Float {
        // needSmall true selects the 0.6 period; false selects the 0.4 period.
        return if (needSmall) {
            easeInElasticLong(input)
        } else {
            easeInElasticShort(input)
        }
    }

}
