/*
 * Lists the marquee kinds, each object carrying a fixed integer code from 0 to 2.
 */
package com.telmezo.android.renvolix.liveroom.data

import androidx.annotation.Keep

@Keep
sealed class MarqueeType(val value: Int) {
    object Behave : MarqueeType(0)
    object KtvLevelUp : MarqueeType(1)
    object GameHeadline : MarqueeType(2)
}
