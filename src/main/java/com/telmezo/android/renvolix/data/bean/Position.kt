/*
 * Holds a three-part position whose y value splits into male and female.
 */
package com.telmezo.android.renvolix.data.bean

data class Position (
    val x: Float,
    val y: PositionY,
    val z: Float
)
