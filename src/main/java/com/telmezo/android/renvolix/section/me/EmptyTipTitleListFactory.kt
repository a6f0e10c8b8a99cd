/*
 * Returns a new empty mutable list of TipPagerTitleView on every call, usable as a list factory.
 */
package com.telmezo.android.renvolix.section.me

import com.telmezo.android.renvolix.widget.TipPagerTitleView

internal object EmptyTipTitleListFactory : () -> MutableList<TipPagerTitleView> {
    override fun invoke(): MutableList<TipPagerTitleView> {
        return mutableListOf()
    }
}
