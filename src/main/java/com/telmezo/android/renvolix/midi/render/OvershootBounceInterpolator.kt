/*
 * Eases an animation with an overshoot curve up to an input of 0.3535, a quadratic segment near
 * 0.7 up to 0.6666, and a constant 1 after that.
 */
package com.telmezo.android.renvolix.midi.render

import android.view.animation.Interpolator
import kotlin.math.pow

class OvershootBounceInterpolator(val mTension: Float = 2.0f) : Interpolator {
    override fun getInterpolation(input: Float): Float {
        return if (input < 0.3535f) {
            var fact = input - 1.0f
            (1.0f + fact.pow(2) * ((mTension + 1) * fact + mTension))
        } else if (input < 0.6666f) {
            // Shifts the input so the quadratic segment is near zero at its middle; for example,
            // 0.5 gives fact ≈ 0.0141, so the output is about 0.7016.
            var fact = input * 1.1226f - 0.54719f
            (bounce(fact) + 0.7f)
        } else {
            1f
        }
    }

    private fun bounce(t: Float): Float {
        return t * t * 8.0f
    }
}
