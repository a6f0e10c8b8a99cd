package com.telmezo.basic.media.dsp.visualizer.utils

import android.graphics.Color

/** Values shared by the visualizers: DEFAULT_COLOR is their paint color until setColor (white). */
object AVConstants {
    @JvmField
    val DEFAULT_COLOR: Int = Color.WHITE
}
