/*
 * Defines the contract for a group of animations, which is started, advanced each frame, and drawn
 * at an anchor point.
 */
package com.telmezo.basic.view.midi

abstract class MidiAnimatorGroup {
    abstract fun start()

    abstract fun update()

    abstract fun draw(matrixState: MatrixState, textureUtil: TextureUtil?, xAnchor: Float, yAnchor: Float)
}
