/*
 * Converts dp to pixels at the system display's density, rounded to the nearest pixel.
 */
package com.ixnenex.karagame.common.util

import android.content.res.Resources

object DensityHelper {
    @JvmStatic
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
