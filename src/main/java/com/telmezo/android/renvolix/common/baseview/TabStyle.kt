/*
 * Settings read by ScaleTabAdapter: tab texts, text size, a per-index VIP test, and indicator
 * offset, height and corner radius, defaulting to cached dimensions.
 */
package com.telmezo.android.renvolix.common.baseview

import com.telmezo.android.renvolix.app.AppResourceCache

class TabStyle(
    val tabs: Array<String>,
    val tabSize: Float = 20f,
    val vipCondition: ((Int) -> Boolean)? = null,
    val xOffset: Float = AppResourceCache.getDimenSmallest(),
    val lineHeight: Float = AppResourceCache.getDimenRight(),
    val roundRadius: Float = AppResourceCache.getDimenTop(),
)
