/*
 * Five game state types, named for waiting, start-wait, started, result and transition phases.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget

enum class PelsaBexState {
    GAME_WAITING_STATE_TYPE,
    GAME_START_WAIT_STATE_TYPE,
    GAME_START_STATE_TYPE,
    GAME_RESULT_STATE_TYPE,
    GAME_TRANSITION_STATE_TYPE
}
