package com.telmezo.android.renvolix.media.api

import android.util.Log

/**
 * The media engine's log: lines go to android.util.Log under the caller's tag.
 */
object MELog {

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
