/*
 * Final LiveState variant; flags tell whether the stream and WebSocket stay open.
 */
package com.telmezo.android.renvolix.live.data

data class FINISH(
        val keepStream: Boolean = false,
        val keepWebSocket: Boolean = false,
        val reason: String? = null) : LiveState()
