/*
 * Three compile-time integer states, 0 to 2, inlined wherever they are read.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep

@Keep
object CountDownState {
    const val IDLE = 0
    const val ALL_SEAT_OK = 1
    const val START_GAME = 2
}
