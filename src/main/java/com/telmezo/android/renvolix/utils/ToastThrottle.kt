/*
 * Decides whether a toast may be shown. A call after the current window is allowed and opens a
 * window of duration + 1000 ms. Inside the window, a repeat of the last message is refused, while
 * a different one is allowed and extends the window by the same amount.
 */
package com.telmezo.android.renvolix.utils

import com.telmezo.android.renvolix.common.log.DebugLog
import logging.Logger2

object ToastThrottle {
    /** The object itself, for the callers that write ToastThrottle.instance. */
    val instance: ToastThrottle
        get() = this

    private var nextAllowedTime: Long = 0L
    private var lastMessage: CharSequence? = null
    var duration: Int = -1

    fun shouldShow(msg: CharSequence?, duration: Int): Boolean {
        val previousMessage = this.lastMessage
        // lastMessage is replaced on every call, refused ones included.
        this.lastMessage = msg
        val needShow: Boolean
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis > this.nextAllowedTime) {
            this.nextAllowedTime = (duration + 1000L) + currentTimeMillis
            DebugLog.logWithTag(Logger2.tag("ToastUtils"), "time grand")
            needShow = true
        } else {
            // With duration 2000, a call at 0 allows until 3000. Another text at 500 extends this
            // to 6000, and the same text at 600 is refused.
            if (previousMessage == msg) {
                DebugLog.logWithTag(Logger2.tag("ToastUtils"), "content not grand")
                needShow = false
            } else {
                DebugLog.logWithTag(Logger2.tag("ToastUtils"), "content grand")
                this.nextAllowedTime += (duration + 1000L)
                needShow = true
            }
        }
        return needShow
    }

}
