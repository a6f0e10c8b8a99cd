package com.telmezo.basic.image.picturelib.selector.tools

import android.content.Context
import com.telmezo.android.mini_anko.DpUtils

/**
 * The picture selector's size helper; dp goes to px through the display density, as DpUtils does.
 */
object ScreenUtils {
    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int = DpUtils.dip(context, dpValue)
}
