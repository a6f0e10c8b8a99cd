/*
 * Playback states sent as prev_status and post_status; STATUS_NONE means no state is set yet.
 */
package com.telmezo.android.renvolix.section.playback.statistics

enum class PlayStatus {
    mv_detail_play,
    mv_detail_pause,
    small_window_play,
    small_window_pause,
    immersive_play,
    immersive_pause,
    timer,
    close,
    STATUS_NONE
}
