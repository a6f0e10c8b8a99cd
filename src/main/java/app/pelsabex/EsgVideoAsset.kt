/*
 * Lists the game's video clips, each tied by path to a bare mp4 file name with no directory. Clips
 * come as background, shark and icon variants for the success, reduce-HP and defeated outcomes,
 * some with separate left and right shark versions.
 */
package app.pelsabex

enum class EsgVideoAsset(val path: String) {
    // success background
    ESG_SUCCESS_BG("pelsabex_success_bg.mp4"),
    ESG_REDUCE_HP_BG("pelsabex_reduce_hp_bg.mp4"),
    ESG_REDUCE_HP_SHARK("pelsabex_reduce_hp_shark.mp4"),
    ESG_REDUCE_HP_SHARK_RIGHT("pelsabex_reduce_hp_shark_right.mp4"),
    ESG_REDUCE_HP_SHARK_LEFT("pelsabex_reduce_hp_shark_left.mp4"),
    ESG_DEFEATED_BG("pelsabex_defeated_bg.mp4"),
    ESG_DEFEATED_SHARK("pelsabex_defeated_shark.mp4"),
    ESG_DEFEATED_SHARK_RIGHT("pelsabex_defeated_shark_right.mp4"),
    ESG_DEFEATED_SHARK_LEFT("pelsabex_defeated_shark_left.mp4"),

    ESG_DEFEATED_ICON("pelsabex_defeated_icon.mp4"),
    ESG_REDUCE_HP_ICON("pelsabex_reduce_hp_icon.mp4"),
    // success icon
    ESG_SUCCESS_ICON("pelsabex_success_icon.mp4"),

    ESG_SHARK("pelsabex_shark.mp4"),
    ESG_SHARK_LEFT("pelsabex_shark_left.mp4"),
    ESG_SHARK_RIGHT("pelsabex_shark_right.mp4");
}
