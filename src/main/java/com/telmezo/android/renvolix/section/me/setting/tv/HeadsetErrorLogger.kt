/*
 * Writes a fixed error-level debug log line when invoked; the Throwable argument it receives is
 * not read.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import com.telmezo.android.renvolix.common.log.DebugLog

private object HeadsetErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        DebugLog.e("headset on onError")
    }
}
