/*
 * Reads framed packets from a connected socket on the thread that runs it and passes
 * checksum-verified payloads to the observer of its StreamDataChannel. That same channel writes
 * outgoing frames to this socket. A frame is the 0xDE flag, then a 2-byte type, a 2-byte length,
 * the payload and a 2-byte checksum, with the high byte first. run sets running and then calls
 * onStart, so the callback can fetch the channel through getDataChannel. The loop ends on end of
 * stream, a short payload or an IOException, and then reports an end status.
 */
package app.channel

import android.util.Log
import app.event2.EventSource
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.IOException
import java.math.BigInteger
import java.net.Socket

class SocketSession(
    private val id: Int,
    private val socket: Socket,
    private val onStart: (SocketSession) -> Unit
) : Runnable {
    private var running = false
    private var channel: StreamDataChannel? = null
    private var input: DataInputStream? = null

    override fun run() {
        val output = socket.getOutputStream()
        input = DataInputStream(BufferedInputStream(socket.getInputStream()))
        channel = StreamDataChannel(id, output)
        channel!!.getObserver()
            ?.onStatus(
                getPeerName(socket),
                "SocketSession server:" + socket.getInetAddress() + ", local:" + socket.getLocalAddress() + " is running..."
            )
        running = true
        onStart(this)
        while (running) {
            try {
                val firstFlag = ByteArray(1)
                // Bytes other than the flag are skipped one at a time until the stream lines up
                // with a frame start again.
                if (input!!.read(firstFlag) == -1) {
                    break
                }
                if (firstFlag[0] != BEGIN_FLAG) {
                    continue
                }
                val type = ByteArray(2)
                val length = ByteArray(2)
                if (input!!.read(type) == -1) {
                    break
                }
                // BigInteger reads the bytes as signed big-endian: 0x00 0x10 gives 16, and 0x80
                // 0x00 gives -32768.
                val typeValue: Int = BigInteger(type).toInt()
                if (input!!.read(length) == -1) {
                    break
                }
                // A length with the high bit set comes out negative and is skipped below, so
                // payloads are at most 32767 bytes; for example, 0x01 0x00 gives 256.
                val lengthValue: Int = BigInteger(length).toInt()
                // Zero or negative lengths skip the frame; the bytes that follow are then scanned
                // for the next flag.
                if (lengthValue <= 0) {
                    continue
                }
                val buffer = ByteArray(lengthValue)
                var recvLength = 0
                // A single read may return fewer bytes than asked, so the reads repeat until the
                // payload is full or the stream ends.
                while (recvLength < lengthValue) {
                    val n = input!!.read(buffer, recvLength, lengthValue - recvLength)
                    if (n == -1) {
                        break
                    }
                    recvLength += n
                }
                if (recvLength < lengthValue) {
                    break
                }
                Log.d(
                    "socket_session",
                    "type=" + typeValue + ", length=" + lengthValue + ", size=" + recvLength
                )
                val checksum = ByteArray(2)
                if (input!!.read(checksum) == -1) {
                    break
                }
                val check = IpUtil.checksum(buffer)
                // The received bytes are compared with bits 8–15 and then bits 0–7 of the computed
                // checksum; a frame that does not match is dropped without notice.
                if (((check ushr 8).toByte() == checksum[0]) && ((check.toByte() == checksum[1]))) {
                    if (channel != null && channel!!.getObserver() != null) {
                        channel!!.getObserver()?.onData(getPeerName(socket), typeValue, buffer)
                    }
                }
                // Every handled frame or skipped byte continues the loop, so the break below runs
                // only after an IOException.
                continue
            } catch (e: IOException) {
                if (channel != null && channel!!.getObserver() != null) {
                    channel!!.getObserver()?.onStatus(
                        getPeerName(socket),
                        socket.getLocalAddress().toString() + " disconnect"
                    )
                }
            }
            break
        }
        // After this, getDataChannel returns null.
        running = false
        if (channel != null && channel!!.getObserver() != null) {
            // The end status is reported with type 3.
            channel!!.getObserver()?.onStatus(
                getPeerName(socket),
                "SocketSession is end",
                3
            )
        }
    }

    /**
     * Returns the peer's IP text, falls back to its host name, and returns an empty string if the
     * socket has no remote address.
     */
    private fun getPeerName(socket: Socket): String {
        var peerName = ""
        val hostAddress = socket.getInetAddress()?.hostAddress
        if (hostAddress != null) {
            peerName = hostAddress
        } else {
            val hostName = socket.getInetAddress()?.hostName
            if (hostName != null) {
                peerName = hostName
            }
        }
        return peerName
    }

    /**
     * Only the output half is shut down; the socket stays open and the read loop continues until
     * the stream ends or fails.
     */
    fun close() {
        try {
            socket.shutdownOutput()
        } catch (e: IOException) {
            Log.d("socket_session", e.message.toString())
        }
    }

    fun getDataChannel(): EventSource<ByteArray>? {

        // Returns null before run has started and after the loop has ended.
        return if (running) channel else null
    }

    companion object {
        /**
         * The frame start marker; StreamDataChannel.emit writes it too.
         */
        const val BEGIN_FLAG: Byte = 0xDE.toByte()
    }

}
