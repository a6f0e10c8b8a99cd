package com.telmezo.android.renvolix.section.playback.mvcover

/**
 * Tells the MV cover whether the song it follows is playing; [type] names the screen that posts it.
 */
class MvCoverEvent(val isPlaying: Boolean, val type: Int) {
    companion object {
        const val TYPE_PREVIEW = 0
        const val TYPE_ALBUM = 1
    }
}
