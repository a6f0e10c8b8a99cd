/*
 * Holds five mutable float scores for one performance.
 */
package com.telmezo.android.renvolix.data.bean

data class Performance(
        var pitch: Float,
        var smooth: Float,
        var stability: Float,
        var modulation: Float,
        var rhythm: Float
)
