package com.telmezo.android.renvolix.section.playback.mvcover

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/** A cover scene (Cover) under the name the scenes and their controller give it. */
typealias MvScene = Cover

/** Draws the scene's frame (Cover.draw2). */
internal fun Cover.draw(viewWidth: Int, viewHeight: Int, canvas: Canvas?, drawable: Drawable?) =
    draw2(viewWidth, viewHeight, canvas, drawable)

/** The scene that follows this one when it ends (Cover.getDelegate). */
internal val Cover.nextMv: Cover?
    get() = delegate
