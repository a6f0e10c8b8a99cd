/*
 * Tests a round trip over a loopback socket pair. The client socket's output stream feeds a
 * StreamDataChannel held by the DataSender. The accepted server socket is wrapped in a
 * SocketSession, whose callback subscribes the DataReceiver to that session's data channel. The
 * receiver posts MSG_DATA messages to a handler on its own HandlerThread.
 */
package com.telmezo.android.renvolix.liveroom

import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import app.channel.DataReceiver
import app.channel.DataSender
import app.channel.MessageDispatcher
import app.channel.SocketSession
import app.channel.StreamDataChannel
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The LAN channel end to end: commands sent through one side's DataSender reach the other side's handler, in order,
// with their types, through DataReceiver's worker thread and MessageDispatcher.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain Application: this part needs no app start
class ChannelRoundTripTest {

    @Test
    fun commandsSentByOneSideArriveAtTheOtherSidesHandler() {
        val received = mutableListOf<String>()
        // One count per command sent below; the wait further down ends only when both have reached
        // the handler.
        val arrived = CountDownLatch(2)
        val handlerThread = HandlerThread("ui").apply { start() }
        val handler = object : Handler(handlerThread.looper) {
            override fun handleMessage(msg: Message) {
                if (msg.what == DataReceiver.MSG_DATA) {
                    // The handler records each message as "type:text", with the type taken from
                    // arg1 and the payload from obj.
                    received += "${msg.arg1}:${String(msg.obj as ByteArray)}"
                    arrived.countDown()
                }
            }
        }
        val receiver = DataReceiver(MessageDispatcher(handler)).apply { startWorker() }
        val sender = DataSender()

        // Port 0 lets the system pick a free port; the backlog of 1 holds the client's connection
        // until accept takes it.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            val client = Socket(InetAddress.getLoopbackAddress(), server.localPort)
            // Requires the accepted session to have a data channel, since the !! throws otherwise.
            val session = SocketSession(1, server.accept()) { it.getDataChannel()!!.subscribe(receiver) }
            Thread(session).start()
            sender.addDataChannel(StreamDataChannel(2, client.getOutputStream()))
            sender.startWorker()

            // 0x0201 is 513, which is why the expected list holds "513:play".
            sender.send(0x0201, "play".toByteArray())
            sender.send(5, "pause".toByteArray())
            // The client socket is closed only after both commands have arrived, so closing cannot
            // cut off the second one.
            assertTrue(arrived.await(30, TimeUnit.SECONDS))
            client.close()
        }
        sender.stopWorker()
        receiver.stopWorker()
        handlerThread.quit()
        // The latch has already released at this point, so the list is read after the handler
        // thread has finished its writes.
        assertEquals(listOf("513:play", "5:pause"), received)
    }
}
