/*
 * Holds a gift type as a Long and a count as an Int; instances compare by value.
 */
package app.event

data class LiveRoomGetGiftByHKActivityEvent(
    val giftType: Long, val giftCount: Int
)
