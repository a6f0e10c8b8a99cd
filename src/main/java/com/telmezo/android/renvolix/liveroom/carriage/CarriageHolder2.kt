/*
 * Sealed carriage state: four variants fix status codes 0 to 3, and each carries a level readable
 * through getLevel.
 */
package com.telmezo.android.renvolix.liveroom.carriage

sealed class CarriageHolder2(private val status: Int, private val level: Int) {
    fun getLevel() = level

    data class NONE(private val lv: Int) : CarriageHolder2(0, lv)
    data class WAITING(private val lv: Int) : CarriageHolder2(1, lv)
    data class ENTER_COUNTING(private val lv: Int) : CarriageHolder2(2, lv)
    data class SHOWING(private val lv: Int) : CarriageHolder2(3, lv)
}
