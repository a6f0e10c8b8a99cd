/*
 * Error callback for a headset operation that logs a fixed debug message and does not log the
 * throwable.
 */
package com.telmezo.android.renvolix.section.singsing

import com.telmezo.android.renvolix.common.log.DebugLog

internal object HeadsetErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        DebugLog.logDebug("headset on onError")
    }
}
