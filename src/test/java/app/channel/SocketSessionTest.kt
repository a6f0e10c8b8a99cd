/*
 * Runs a SocketSession over a loopback socket pair and feeds it bytes written by StreamDataChannel
 * on the client side. The session runs on its own thread. Its setup callback subscribes an
 * observer to the data channel and releases a latch, and the test writes only after that latch.
 * The observer collects each frame as type and payload, and it counts down a second latch on
 * status type 3, which the test awaits after shutting down its output.
 */
package app.channel

import android.app.Application
import app.event2.EventSource.EventObserver2
import java.io.ByteArrayOutputStream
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain Application: this part needs no app start
class SocketSessionTest {

    @Test
    fun framesSentOverTheLanChannelArriveWithTheirTypeAndBrokenOnesAreDropped() {
        val received = mutableListOf<String>()
        val ended = CountDownLatch(1)
        val observer = object : EventObserver2<ByteArray> {
            override fun onData(id: String, type: Int, data: ByteArray) {
                // onData runs on the session's thread, so the list is locked while appending.
                synchronized(received) { received += "$type:${String(data)}" }
            }

            override fun onStatus(id: String, message: String, type: Int) {
                if (type == 3) ended.countDown()
            }
        }
        // Port 0 lets the system pick a free port. The client connects before accept(), and the
        // backlog of one holds that connection until accept() takes it.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            val client = Socket(InetAddress.getLoopbackAddress(), server.localPort)
            val started = CountDownLatch(1)
            val session = SocketSession(1, server.accept()) {
                it.getDataChannel()!!.subscribe(observer)
                started.countDown()
            }
            Thread(session).start()
            assertTrue(started.await(30, TimeUnit.SECONDS))

            val out = client.getOutputStream()
            // Three stray bytes come first, then a good frame, a frame with a wrong checksum and
            // another good one. Only the two good frames may reach the observer.
            out.write(byteArrayOf(1, 2, 3)) // noise before a frame is skipped
            StreamDataChannel(2, out).emit(7, "hello".toByteArray())
            out.write(byteArrayOf(SocketSession.BEGIN_FLAG, 0, 9, 0, 2, 'n'.code.toByte(), 'o'.code.toByte(), 0, 0)) // bad checksum
            // 0x0102 is 1 × 256 + 2 = 258, the type expected in the assertion below.
            StreamDataChannel(2, out).emit(0x0102, "tv".toByteArray())
            // Closing the write side gives the session the end of the stream, after which it
            // reports the status the latch waits for.
            client.shutdownOutput()

            assertTrue(ended.await(30, TimeUnit.SECONDS))
            client.close()
        }
        assertEquals(listOf("7:hello", "258:tv"), received)
    }

    @Test
    fun aFrameWhosePayloadArrivesInTwoPartsIsReceivedWhole() {
        val received = mutableListOf<String>()
        val ended = CountDownLatch(1)
        val observer = object : EventObserver2<ByteArray> {
            override fun onData(id: String, type: Int, data: ByteArray) {
                synchronized(received) { received += "$type:${data.size}" }
            }

            override fun onStatus(id: String, message: String, type: Int) {
                if (type == 3) ended.countDown()
            }
        }
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            val client = Socket(InetAddress.getLoopbackAddress(), server.localPort)
            val started = CountDownLatch(1)
            val session = SocketSession(1, server.accept()) {
                it.getDataChannel()!!.subscribe(observer)
                started.countDown()
            }
            Thread(session).start()
            assertTrue(started.await(30, TimeUnit.SECONDS))

            // The whole frame is built in memory first so it can be cut at byte 1000, well inside
            // the 3000-byte payload.
            val frame = ByteArrayOutputStream().also { StreamDataChannel(2, it).emit(7, ByteArray(3000) { i -> i.toByte() }) }.toByteArray()
            val out = client.getOutputStream()
            out.write(frame, 0, 1000) // the rest of the payload comes a moment later
            out.flush()
            // The pause lets the session read the first part alone, so it must wait for the rest
            // instead of handing out a short payload.
            Thread.sleep(300)
            out.write(frame, 1000, frame.size - 1000)
            client.shutdownOutput()

            assertTrue(ended.await(30, TimeUnit.SECONDS))
            client.close()
        }
        // One delivery of all 3000 bytes shows the split frame was neither dropped nor reported
        // twice.
        assertEquals(listOf("7:3000"), received)
    }
}
