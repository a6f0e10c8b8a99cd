/*
 * A LiveState holding a code and an optional message; equality compares both.
 */
package com.telmezo.android.renvolix.live.data

data class LIVE_ERROR(val code: Int, val msg: String?) : LiveState()
