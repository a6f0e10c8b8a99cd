package com.ixnenex.karagame.business

/** The screens of a game, in order: matching, getting ready with the matched players, and the game room. */
enum class GameStage {
    MATCH,
    PREPARE,
    GAME
}
