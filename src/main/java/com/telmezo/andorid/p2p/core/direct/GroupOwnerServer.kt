/*
 * Server side of the direct socket link: it listens on port 4545, accepts clients in a loop and
 * wraps each socket in a SocketSession that runs on a pool of 10 threads. When a session starts,
 * its data channel is subscribed to the observer and added to the DataSender. start creates and
 * starts the accept thread once. stop closes the server socket, which makes accept throw, so the
 * loop ends and the pool is shut down. Status codes seen here are 0 for start, 2 for a session
 * start and 1 for end.
 */
package com.telmezo.andorid.p2p.core.direct

import android.content.Context
import app.channel.DataSender
import app.channel.IpUtil
import app.channel.SocketSession
import app.event2.EventSource.EventObserver2
import app.event2.Startable
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class GroupOwnerServer(private val context: Context,
                       observer: EventObserver2<ByteArray>,
                       private val dataSender: DataSender) : Startable {

    private var acceptThread: AcceptThread? = null
    /**
     * Keyed by peer address, so a second connection from the same address replaces the earlier
     * entry.
     */
    private val sessions = HashMap<String, SocketSession>()
    private val observer: EventObserver2<ByteArray> = observer

    private fun putSession(ip: String, socketSession :SocketSession){
        // Sessions whose address could not be resolved still run but are not stored.
        if (ip.length == 0)return
        sessions[ip] = socketSession
    }

    inner class AcceptThread : Thread(GROUP_OWNER_THREAD) {
        /**
         * Core and maximum size are both 10 and the queue is unbounded. So at most 10 sessions run
         * at once; for example, an 11th client waits in the queue until one of them finishes.
         */
        private val executor = ThreadPoolExecutor(10, 10, 10, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>())
        private var serverSocket: ServerSocket?

        init {
            // If the port cannot be bound, serverSocket stays null and the pool is shut down, so
            // run exits at once.
            try {
                serverSocket = ServerSocket(PORT)
            } catch (e: IOException) {
                serverSocket = null
                e.printStackTrace()
                executor.shutdownNow()
            }
        }

        private fun getServerHostAddress(serverSocket: ServerSocket):String {
            // Reports the server socket's bound local address, falling back to its host name and
            // then to "".
            var address = serverSocket.inetAddress?.hostAddress ?: serverSocket.inetAddress?.hostName
            if (address == null) {
                address = ""
            }
            return address
        }

        private fun getSocketHostAddress(socket: Socket): String {
            return socket.inetAddress?.hostAddress ?: socket.inetAddress?.hostName ?: ""
        }

        override fun run() {
            while (true) {
                try {
                    val serverSocket = serverSocket
                    // A null server socket ends the loop without reporting a status.
                    val socket = serverSocket?.accept() ?: break
                    val address = getSocketHostAddress(socket)
                    val id = IpUtil.ipToInt(address)
                    val session = SocketSession(socket = socket, id = id, onStart = {
                        val dataChannel = it.getDataChannel()
                        if (dataChannel != null) {
                            dataChannel.subscribe(observer)
                            dataSender.addDataChannel(dataChannel)
                        }
                    })
                    putSession(address, session)
                    executor.execute(session)
                    observer.onStatus(address, "SocketSession is start", 2)
                } catch (e: IOException) {
                    // Any IOException, including the one raised when close() shuts the socket,
                    // ends the server. The socket is closed if still open, shutdownNow interrupts
                    // running sessions, and status 1 is reported.
                    try {
                        if (serverSocket?.isClosed == false) {
                            serverSocket?.close()
                        }
                    } catch (ignored: IOException) {
                    }
                    e.printStackTrace()
                    executor.shutdownNow()
                    val address = if (serverSocket == null) "" else getServerHostAddress(serverSocket!!)
                    observer.onStatus(address, "SocketSession is end", 1)
                    break
                }
            }
        }

        /**
         * Reports end before closing. The accept loop then fails and reports end again, so the
         * observer can receive two end statuses.
         */
        fun close() {
            observer.onStatus(if (serverSocket == null) "" else getServerHostAddress(serverSocket!!), "SocketSession is end", 1)
            serverSocket?.close()
        }
    }

    override fun start() {
        // A repeat start is ignored until stop clears acceptThread. A start after stop builds a
        // new thread that binds the port again.
        if (acceptThread == null) {
            this.acceptThread = AcceptThread()
            acceptThread!!.start()
            observer.onStatus("", "ServerSocket start...", 0)
        }
    }

    override fun stop() {
        acceptThread?.close()
        acceptThread = null
    }

    companion object {
        private const val PORT = 4545
        private const val GROUP_OWNER_THREAD = "group_owner_thread"
    }
}
