/*
 * Integer seat-level codes: 0 for normal, then 1 gold, 2 silver and 3 copper.
 */
package com.telmezo.android.renvolix.data.bean

const val SEAT_LEVEL_NORMAL = 0
const val SEAT_LEVEL_GOLD = 1
const val SEAT_LEVEL_SILVER = 2
const val SEAT_LEVEL_COPPER = 3
