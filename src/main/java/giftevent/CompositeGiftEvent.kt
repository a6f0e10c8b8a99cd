package giftevent

/**
 * One firework-together effect to play: its foreground resource, its background video (null for
 * none) and the gift that started it.
 */
data class CompositeGiftEvent(
    val resPath: String,
    val background: String?,
    val giftId: Long,
)
