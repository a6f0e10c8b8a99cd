/*
 * Holds a shared degrees-to-radians helper for the animation classes.
 */
package com.telmezo.android.renvolix.midi.render

// データ部
abstract class Animation2 {
    companion object Angles {
        fun toRadians(angle: Float) = Math.PI / 180 * angle
    }
}
