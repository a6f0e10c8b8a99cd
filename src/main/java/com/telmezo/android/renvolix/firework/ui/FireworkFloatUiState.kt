/*
 * Holds gift icon, price, id, description progress and a send callback; socialMode defaults to
 * false.
 */
package com.telmezo.android.renvolix.firework.ui

data class FireworkFloatUiState(
    val descProgress: Int,
    val giftIcon: String?,
    val giftPrice: Int,
    val giftId: Long,
    val desc: String?,
    val sendGiftCallback: () -> Unit,
    val socialMode:Boolean = false
)
