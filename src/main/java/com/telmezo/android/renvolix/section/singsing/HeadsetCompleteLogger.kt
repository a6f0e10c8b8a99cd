/*
 * Callback for when a headset operation completes; it only writes a debug log line.
 */
package com.telmezo.android.renvolix.section.singsing

import com.telmezo.android.renvolix.common.log.DebugLog

internal object HeadsetCompleteLogger : () -> Unit {
    override fun invoke() {
        DebugLog.logDebug("headset on onComplete")
    }
}
