package com.telmezo.android.renvolix.liveroom.carriage

/**
 * Where the room's Christmas carriage stands, with the carriage level it belongs to.
 */
sealed class CarriageStatus(open val level: Int) {
    data class Inactive(override val level: Int) : CarriageStatus(level)
    data class Entering(override val level: Int) : CarriageStatus(level)
    data class Ongoing(override val level: Int) : CarriageStatus(level)
    data class Ended(override val level: Int) : CarriageStatus(level)
}
