package com.telmezo.android.renvolix.section.save

/**
 * The debug panel's switch for whether a video save makes a GIF cover: the shared flag of
 * SingSaver (gifCoverEnabled; off means a static jpg cover).
 */
object VideoSaver {
    var encodeGif: Boolean
        get() = SingSaver.gifCoverEnabled
        set(value) {
            SingSaver.gifCoverEnabled = value
        }
}
