/*
 * Pairs a LiveRoomGiftGroup gift slot with a gift show bean, compared by value.
 */
package app.event

import com.telmezo.android.renvolix.widget.LiveRoomGiftGroup

data class AnimEvent(
    val slot: LiveRoomGiftGroup.GiftSlot,
    val bean: LiveRoomGiftGroup.GiftShowBean
)
