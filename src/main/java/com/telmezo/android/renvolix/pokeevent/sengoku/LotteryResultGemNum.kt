/*
 * Mutable holder pairing a number with a gem amount and a display flag.
 */
package com.telmezo.android.renvolix.pokeevent.sengoku

import androidx.annotation.Keep

@Keep
class LotteryResultGemNum(var num: Int = 0, var gems: Int = 0, var showNumber: Boolean = false) {

}
