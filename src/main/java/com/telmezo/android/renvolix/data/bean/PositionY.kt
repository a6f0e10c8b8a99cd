/*
 * Pairs one y value for male with one for female.
 */
package com.telmezo.android.renvolix.data.bean

data class PositionY (
    val male: Float,
    val female: Float
)
