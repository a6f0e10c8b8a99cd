/*
 * Maps each game animation to an AnimationPathData that pairs its Lottie JSON asset path with the
 * asset folder its images are loaded from. LottieAnimationHelper reads both fields: the path for
 * setAnimation and the folder for image lookup and fallback decoding.
 */
package com.telmezo.android.renvolix.liveroom.social.game.commonutils

/**
 * Enum class to define all animation types and their file paths
 */
enum class EscapeSharkAnimation(val data: AnimationPathData) {
    // Game states
    ESG_WAIT_GAME_START(AnimationPathData(
        "escape_shark_game/pelsabex_wait_game_start.json",
        "escape_shark_game/pelsabex_wait_game_start/"
    )),
    /**
     * Its image folder lies under match_game, unlike the other entries, whose folders sit beside
     * their JSON files.
     */
    ESG_START_COUNT_DOWN(AnimationPathData(
        "escape_shark_game/pelsabex_start_count_down.json",
        "match_game/start_count_down_images/"
    )),
    ESG_TURN_OTHER(AnimationPathData(
        "escape_shark_game/pelsabex_turn_other.json",
        "escape_shark_game/pelsabex_turn_other/"
    )),
    ESG_TURN_ME(AnimationPathData(
        "escape_shark_game/pelsabex_turn_me.json",
        "escape_shark_game/pelsabex_turn_me/"
    )),
    ESG_VICTORY(AnimationPathData(
        "escape_shark_game/pelsabex_victory.json",
        "escape_shark_game/pelsabex_victory/"
    )),



}
