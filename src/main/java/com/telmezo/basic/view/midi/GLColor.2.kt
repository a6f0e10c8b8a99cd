package com.telmezo.basic.view.midi

/**
 * Built on first access; every later read returns that same instance.
 */
val GL_WHITE: GLColor by lazy {
    GLColor()
}
