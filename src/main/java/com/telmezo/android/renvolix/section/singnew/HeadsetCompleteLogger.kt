/*
 * Zero-argument callback that only writes a fixed debug line about headset completion.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.common.log.DebugLog

private object HeadsetCompleteLogger : () -> Unit {
    override fun invoke() {
        DebugLog.logDebug("headset on onComplete")
    }
}
