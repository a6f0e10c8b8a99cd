/*
 * When invoked, logs a fixed join-success line under one tag and the reply's full JSON text under
 * a separate content tag.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.common.log.DebugLog
import logging.Logger2
import org.json.JSONObject

class JoinSuccessLogger(private val msg: JSONObject) : () -> Unit {
    override fun invoke() {
        DebugLog.log(Logger2.tag("live_web_socket"), "join success")
        DebugLog.log(Logger2.tag("live_web_socket_content"), msg.toString())
    }
}
