/*
 * Passes the given count to the tick callback unchanged.
 */
package com.telmezo.android.renvolix.liveroom

internal suspend fun countDownTick(
    i: Int,
    onTick: (Int) -> Unit
) {
    onTick(i)
}
