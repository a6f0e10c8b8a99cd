package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A request that the rooms send on the app's socket, such as a room's join, hears back when it can't be sent.
@RunWith(RobolectricTestRunner::class)
class SocketRequestTest {

    @Test
    fun aRequestSentWhileTheSocketIsDownTellsItsListener() {
        WebSocketManager.init() // in the background: no connection is made
        val failed = CountDownLatch(1)
        WebSocketManager.sendMessage(WebSocketRequest(1, emptyMap(), "join-1", listener = object : RequestListener {
            override fun onSocketSendException(raw: WebSocketRequest) = failed.countDown()
        }))
        assertTrue("the listener heard nothing", failed.await(10, TimeUnit.SECONDS))
    }
}
