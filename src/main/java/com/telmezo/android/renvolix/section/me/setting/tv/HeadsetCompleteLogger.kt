/*
 * Takes no arguments and writes a fixed error-level debug log line when invoked; it does nothing
 * else.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import com.telmezo.android.renvolix.common.log.DebugLog

private object HeadsetCompleteLogger : () -> Unit {
    override fun invoke() {
        DebugLog.e("headset on onComplete")
    }
}
