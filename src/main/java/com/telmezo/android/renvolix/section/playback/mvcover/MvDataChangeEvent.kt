/*
 * Event holding a needStart flag and a which value, plus state constants.
 */
package com.telmezo.android.renvolix.section.playback.mvcover

data class MvDataChangeEvent(val needStart: Boolean, val which: Int) {
    companion object {
        const val STATE_IDLE = 0
        const val STATE_START = 1
    }
}
