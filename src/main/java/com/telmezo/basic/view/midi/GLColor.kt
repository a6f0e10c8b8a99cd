package com.telmezo.basic.view.midi

import android.graphics.Color

/**
 * Every component defaults to 1f, so GLColor() is opaque white.
 */
class GLColor(var r: Float = 1f, var g: Float = 1f, var b: Float = 1f, var a: Float = 1f) {
    /** The colour as a packed ARGB int, for a Canvas paint. */
    fun toArgb(): Int = Color.argb((a * 255).toInt(), (r * 255).toInt(), (g * 255).toInt(), (b * 255).toInt())
}

/**
 * Built on first access; every later read returns that same instance.
 */
val GL_WHITE: GLColor by lazy {
    GLColor()
}
