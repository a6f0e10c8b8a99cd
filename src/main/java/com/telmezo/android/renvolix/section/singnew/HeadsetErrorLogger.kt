/*
 * Error callback that logs a fixed debug line; the Throwable itself is neither logged nor
 * rethrown.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.common.log.DebugLog

private object HeadsetErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        DebugLog.logDebug("headset on onError")
    }

}
