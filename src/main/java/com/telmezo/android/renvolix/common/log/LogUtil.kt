package com.telmezo.android.renvolix.common.log

/** The name that the live-room chat gives to the throwable logging of DebugLog. */
object LogUtil {
    @JvmStatic
    fun logThrowable(t: Throwable) = com.telmezo.android.renvolix.common.log.logThrowable(t)
}
