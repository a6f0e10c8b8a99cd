package com.telmezo.android.renvolix.section.singnew

/**
 * The singing page's song range in ms (first and last sung word), read by the view model's
 * timeline and by the jump to the song end. 0 until the page sets them.
 */
object ActivityState {
    @JvmField
    var mSongStartTime: Long = 0L

    @JvmField
    var mSongEndTime: Long = 0L
}
