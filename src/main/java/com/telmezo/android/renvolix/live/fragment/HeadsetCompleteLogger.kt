/*
 * Logs a fixed debug message marking the headset completion callback.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.common.log.DebugLog

internal object HeadsetCompleteLogger : () -> Unit {
    override fun invoke() {
        DebugLog.logDebug("headset on onComplete")
    }
}
