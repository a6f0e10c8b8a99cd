/*
 * Holds a mutable scale factor, default 1, and a zoom-in flag.
 */
package com.telmezo.android.renvolix.section.playback.opt

data class Scale(var value: Float = 1f, var isZoomIn: Boolean = true)
