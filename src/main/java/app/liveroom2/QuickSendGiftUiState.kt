/*
 * Immutable gift state; giftId is private, yet equals, hashCode and copy still use it.
 */
package app.liveroom2

data class QuickSendGiftUiState(
    private val giftId: Long,
    val isFreeGift: Boolean,
    val giftIcon: String?,
    val defaultRes: Int
)
