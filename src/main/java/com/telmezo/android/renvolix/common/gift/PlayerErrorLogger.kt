/*
 * Function-typed error handler that logs the message under the video_bug tag, then prints the
 * stack trace.
 */
package com.telmezo.android.renvolix.common.gift

import com.telmezo.android.renvolix.common.log.logError
import timber.log.Timber

object PlayerErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.tag("video_bug").logError("player error ${e.message}")
        e.printStackTrace()
    }
}
