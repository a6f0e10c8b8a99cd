/*
 * A function that creates a fresh, empty list of tip title views each call.
 */
package com.telmezo.android.renvolix.section.me

import com.telmezo.android.renvolix.widget.TipPagerTitleView

val TipViewListFactory: Function0<List<TipPagerTitleView>> =
    { ArrayList<TipPagerTitleView>() }
