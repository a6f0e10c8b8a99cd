/*
 * Defines the integer PK status codes and two predicates that group them.
 */
package com.telmezo.android.renvolix.liveroom.data

object PkInfoStatus {
    const val NO_MATCH = 0
    const val MATCHING = 1
    const val PKING_NORMAL = 2
    const val PKING_FINAL = 3
    const val PKING_HURRY = 4
    const val WIN = 5
    const val LOSE = 6
    const val DRAW = 7
    const val EXIT = 8

    /**
     * True only for 2, 3 or 4; for example, MATCHING (1) gives false.
     */
    fun isPking(status: Int?) = status == PKING_FINAL || status == PKING_HURRY || status == PKING_NORMAL

    /**
     * True only for 5 to 7, so EXIT (8) counts as neither ended nor in progress.
     */
    fun isPkEnd(status: Int?) = status == WIN || status == LOSE || status == DRAW
}
