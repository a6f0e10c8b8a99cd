/*
 * Error callback that writes a debug line and ignores the throwable's details.
 */
package com.telmezo.android.renvolix.section.song.load

import com.telmezo.android.renvolix.common.log.DebugLog

internal object HeadsetErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        DebugLog.logDebug("headset on onError")
    }
}
