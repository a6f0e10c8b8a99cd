/*
 * Two fixed presets that are exact opposites, since each flips every flag of the other.
 */
package app.liveroom2

/**
 * Normal sub type: horizontal users and the old gift rank view.
 */
val normalState = StructureUiState(
    normalSubType = true,
    showVerticalUserList = false,
    showHorizontalUserList = true,
    showGiftRankView = false,
    showOldGiftRankView = true
)

val otherState = StructureUiState(
    normalSubType = false,
    showVerticalUserList = true,
    showHorizontalUserList = false,
    showGiftRankView = true,
    showOldGiftRankView = false
)
