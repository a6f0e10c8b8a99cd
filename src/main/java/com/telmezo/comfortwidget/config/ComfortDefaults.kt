/*
 * Holds lazily computed defaults shared by the widgets: a translucent mask color, a disabled
 * color, and an 8dp spacing converted to pixels.
 */
package com.telmezo.comfortwidget.config

import android.graphics.Color
import android.content.res.Resources

/**
 * 默认的Mask颜色值
 */
val maskColor by lazy {
    Color.parseColor("#1a000000")
}
/**
 * 默认的禁用的Enabled颜色值
 */
val disabledColor by lazy {
    Color.parseColor("#cccccc")
}
/**
 * 默认的间隔
 */
val defaultSpacing by lazy {
    (8 * Resources.getSystem().displayMetrics.density).toInt()
}
