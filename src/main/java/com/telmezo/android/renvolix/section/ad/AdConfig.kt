package com.telmezo.android.renvolix.section.ad

import com.telmezo.android.renvolix.utils.DisplayUtils

object AdConfig{
    /**
     * Computed from dpIntToPx(1), so the number depends on screen density.
     */
    val delaySeconds: Int = DisplayUtils.dpIntToPx(1).toInt()
}
