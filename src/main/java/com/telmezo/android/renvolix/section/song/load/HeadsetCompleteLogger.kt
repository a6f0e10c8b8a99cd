/*
 * Completion callback for headset handling that only writes a debug log line.
 */
package com.telmezo.android.renvolix.section.song.load

import com.telmezo.android.renvolix.common.log.DebugLog

internal object HeadsetCompleteLogger : Function0<Unit> {
    override fun invoke() {
        DebugLog.logDebug("headset on onComplete")
    }
}
