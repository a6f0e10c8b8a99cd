/*
 * Sets each tab title to a normal typeface and pads it with the item dimension on the left and
 * right, zero on top and the primary dimension at the bottom. The position is ignored, so every
 * tab is styled the same way.
 */
package com.telmezo.android.renvolix.section.invite

import android.graphics.Typeface
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.widget.TipPagerTitleView

object TabTitleStyler : (Int, TipPagerTitleView) -> Unit {
    override fun invoke(pos: Int, badgeTabView: TipPagerTitleView) {
        badgeTabView.setTypeface(null, Typeface.NORMAL)
        badgeTabView.setTextViewPadding(
            AppResourceCache.getDimenItem().toInt(),
            0,
            AppResourceCache.getDimenItem().toInt(),
            AppResourceCache.getDimenPrimary().toInt()
        )
    }
}
