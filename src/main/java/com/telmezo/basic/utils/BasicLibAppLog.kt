/*
 * Static front for event reporting: each onEvent overload forwards to the IAppLog given to init,
 * and does nothing while no implementation is set. A later init replaces the previous
 * implementation.
 */
package com.telmezo.basic.utils

import java.util.HashMap

/**
 * BasicLib日志
 */
object BasicLibAppLog {

    /**
     * Public and writable, so callers may also set it or clear it directly; null silences every
     * overload.
     */
    var appLog: IAppLog?=null

    /**
     * 初始化AppLog
     */
    fun init(impl: IAppLog) {
        appLog = impl
    }

     fun onEvent(event: String) {
        appLog?.onEvent(event)
    }

    fun onEvent(event: String, label: String) {
        appLog?.onEvent(event, label)
    }

    fun onEvent(event: String, label: String, extra: HashMap<String, String>?) {
        appLog?.onEvent(event, label, extra)
    }

    fun onEvent(
        event: String, label: String?,
        value: String?, extra: HashMap<String, String>?
    ) {
        appLog?.onEvent(event, label, value, extra)
    }

    fun onEvent(event: String, label: String, value: String) {
        appLog?.onEvent(event, label, value)
    }

    const val EVENT_RESOURCE = "resource"
    const val EVENT_SING = "sing"
    const val EVENT_APP_BUGINFO = "app_buginfo"
}
