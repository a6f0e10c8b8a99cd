/*
 * Client side of a direct socket link that implements SpeechRecognizer2. setLanguage carries the
 * target as "host:port" and starts a ConnectThread. The thread connects with a 5-second timeout
 * and wraps the socket in a SocketSession that runs on its own thread. Once that session starts,
 * the observer is subscribed to its data channel and the channel is registered with the
 * DataSender. Progress and failures go to observer.onStatus, and stop closes the current session.
 */
package com.telmezo.andorid.p2p.core.direct

import android.content.Context
import android.util.Log
import app.channel.DataSender
import app.channel.IpUtil
import app.channel.SocketSession
import app.event2.EventSource.EventObserver2
import app.event2.SpeechRecognizer2
import util.ThrowableText
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

class ClientPeerConnection(private val context: Context,
                           observer: EventObserver2<ByteArray>,
                           private val dataSender: DataSender) : SpeechRecognizer2 {

    private var session: SocketSession? = null
    private val observer: EventObserver2<ByteArray> = observer

    override fun setLanguage(lan: String?) {
        if (lan != null && lan.contains(":")) {
            val list = lan.split(":")
            try {
                if (list.size == 2) {
                    val hostAddress = list[0]
                    val port = list[1].toInt()
                    ConnectThread(hostAddress, port).start()
                } else if (list.size == 1) {
                    ConnectThread(lan).start()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // This status is reported every time, even when no thread was started.
        observer.onStatus("", "ClientSocketThread start...")
    }

    /**
     * Only reports availability; the connection itself is driven by setLanguage.
     */
    override fun start() {
        observer.onStatus("", "peer_available")
    }

    override fun stop() {
        // Closes only the latest session, which the connect thread assigns after it connects.
        session?.close()
    }

    /**
     * Uses port 4545 when only a host is given.
     */
    inner class ConnectThread(hostAddress: String, private val port: Int = PORT) : Thread() {
        private val hostAddress: String = hostAddress

        override fun run() {
            val socket = Socket()
            try {
                /**
                 * Create a client socket with the host,
                 * port, and timeout information.
                 */
                socket.bind(null)
                // bind(null) picks an ephemeral local port, and connect gives up after 5000 ms
                // with an IOException.
                socket.connect((InetSocketAddress(hostAddress, port)), 5000)
                /**
                 * Create a thread to manage the connection, that is if the
                 * connection is successful.
                 */
                Log.d(TAG, "Launching the I/O handler")
                // Uses the remote peer's IP, falling back to its host name and then to "", before
                // IpUtil turns it into the session id.
                var address = socket.inetAddress.hostAddress
                if (address == null) {
                    address = socket.inetAddress.hostName ?: ""
                }
                val id = IpUtil.ipToInt(address)
                // onStart receives the session once it is running; status code 2 reports success.
                session = SocketSession(socket = socket, id = id, onStart = {
                    val dataChannel = it.getDataChannel()
                    if (dataChannel != null) {
                        dataChannel.subscribe(observer)
                        dataSender.addDataChannel(dataChannel)
                    }
                    observer.onStatus(hostAddress, "connected server socket success", 2)
                })
                // The session runs on its own thread, so this connect thread ends right after
                // launching it.
                val task = Thread(session)
                task.start()
            } catch (e: IOException) {
                e.printStackTrace()
                /**
                 * close the socket immediately and print the error
                 * if that fails
                 */
                try {
                    // On failure the socket is closed, and status code 4 reports the message
                    // together with the stack trace.
                    socket.close()
                } catch (es: IOException) {
                    es.printStackTrace()
                }
                observer.onStatus(hostAddress, "connect server socket fail, " + e.message + ", " + ThrowableText.stackTraceString(e), 4)
                return
            }
        }
    }

    companion object {
        private const val TAG = "wifi_p2p"
        private const val PORT = 4545
    }
}
