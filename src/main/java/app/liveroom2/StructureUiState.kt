/*
 * Boolean layout flags for the sub type and for which user list and gift rank views show; every
 * view defaults to hidden.
 */
package app.liveroom2

data class StructureUiState(
    val normalSubType: Boolean = true,
    val showHorizontalUserList: Boolean = false,
    val showVerticalUserList: Boolean = false,
    val showGiftRankView: Boolean = false,
    val showOldGiftRankView: Boolean = false
)
