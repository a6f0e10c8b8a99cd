/*
 * One selectable play-way item: resource ids, a type code, mutable newTip and selected flags, and
 * an Int-to-Boolean click callback.
 */
package com.telmezo.android.renvolix.live.data

class SwitchPlayWayData(
        val titleRes: Int,
        val bgRes: Int,
        val subTitle: Int,
        var newTip: Boolean,
        val playWayType: Int,
        val clickCallback: ((Int) -> Boolean),
        var selected: Boolean
)
