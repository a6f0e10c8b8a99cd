/*
 * Logs a fixed debug message on the headset error path; the throwable itself is not logged.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.common.log.DebugLog

internal object HeadsetErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        DebugLog.logDebug("headset on onError")
    }
}
