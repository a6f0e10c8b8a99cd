/*
 * Captures the main looper's Handler and Thread once, when the object is first used, for code that
 * checks for or posts to the main thread.
 */
package com.telmezo.android.mini_anko

import android.os.Handler
import android.os.Looper

internal object MainThread2 {
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val mainThread: Thread = Looper.getMainLooper().thread

    val handler: Handler
        get() = mainHandler

    val thread: Thread
        get() = mainThread
}
