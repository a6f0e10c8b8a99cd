/*
 * Contract an app implements and passes to BasicLibAppLog.init; the overloads differ only in which
 * of label, value and extra map accompany the event name.
 */
package com.telmezo.basic.utils

import java.util.HashMap

/**
 * AppLog接口
 */
interface IAppLog {
    /**
     * Basic库的AppLog需要
     */
    fun onEvent(event: String)

    fun onEvent(event: String, label: String)

    fun onEvent(event: String, label: String, extra: HashMap<String, String>?)

    fun onEvent(
        event: String, label: String?,
        value: String?, extra: HashMap<String, String>?
    )

    fun onEvent(
        event: String, label: String,
        value: String
    )
}
