/*
 * Settings read by AnimManager; as a data class it gives the copy that setTabs uses. The optional
 * lambdas take a tab index and pick the tip's visibility or text, or customize the built view.
 */
package com.telmezo.android.renvolix.common.baseview

import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.widget.TipPagerTitleView

data class TipTabStyle(
    val tabs: Array<String>,
    val tabSize: Float = 20f,
    val minScale: Float = 0.85f,
    val xOffset: Float = AppResourceCache.getDimenSmallest(),
    val lineHeight: Float = AppResourceCache.getDimenRight(),
    val roundRadius: Float = AppResourceCache.getDimenTop(),
    val tipCondition: ((Int) -> Boolean)? = null,
    var tipStrCondition: ((Int) -> String)? = null,
    val showCallback: ((Int, TipPagerTitleView) -> Unit)? = null,
)
