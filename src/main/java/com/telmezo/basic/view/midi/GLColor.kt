package com.telmezo.basic.view.midi

/**
 * Every component defaults to 1f, so GLColor() is opaque white.
 */
class GLColor(var r: Float = 1f, var g: Float = 1f, var b: Float = 1f, var a: Float = 1f)

/**
 * Built on first access; every later read returns that same instance.
 */
val GL_WHITE: GLColor by lazy {
    GLColor()
}
