/*
 * Declares how to check an animation is valid, start it at a frame, and end it.
 */
package com.telmezo.android.renvolix.section.singsing.widget

interface AnimationControl {
    fun validAnimation(): Boolean
    fun startAnimation(frame: Int)
    fun endAnimation()
}
