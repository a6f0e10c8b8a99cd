package app.pelsabex

/**
 * type codes skip 0x07, so convert by type, never by ordinal.
 */
enum class EsgGameState(val type: Int) {
    // pelsabex join
    ESG_WAIT_JOIN(0x00),
    ESG_GAME_COUNT_DOWN(0x01),
    ESG_SELECT_FIRST_PLAYER(0x02),
    // pelsabex wait select
    ESG_SELECT_TOOTH(0x03),
    ESG_SELECT_PASS(0x04),
    ESG_SELECT_REDUCE_HP(0x05),
    ESG_SELECT_DEFEATED(0x06),
    ESG_PLAY_VICTORY_ANIM(0x08),
    ESG_PLAY_OVER_ERROR(0x09),
    // pelsabex change player
    ESG_CHANGE_PLAYER(0x0A),
    // pelsabex timeout
    ESG_SELECT_TOOTH_TIME_OUT(0x0B)
}
