/*
 * String constants naming device tiers, from HIGH down to LOW, plus UNKNOWN.
 */
package com.telmezo.android.renvolix.data.bean

object DeviceLevelV2 {
    const val HIGH = "HIGH"
    const val MEDIUM_HIGH = "MEDIUM-HIGH"
    const val MEDIUM_LOW = "MEDIUM-LOW"
    const val LOW = "LOW"
    const val UNKNOWN = "UNKNOWN"
}
