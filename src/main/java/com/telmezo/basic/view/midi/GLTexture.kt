/*
 * Immutable holder for a GL texture id, its pixel size and an alpha value.
 */
package com.telmezo.basic.view.midi

class GLTexture(
    val width: Int = 0,
    val height: Int = 0,
    val alpha: Float = 1.0f,
    val textureId: Int = 0
)
