/*
 * Writes outgoing payloads to a stream in the frame layout that SocketSession parses. It also
 * holds the single observer that SocketSession notifies with incoming data. subscribe replaces any
 * earlier observer.
 */
package app.channel

import app.event2.EventSource
import app.event2.EventSource.EventObserver2
import java.io.IOException
import java.io.OutputStream
import android.util.Log

class StreamDataChannel(override val id: Int, private val outputStream: OutputStream) :
    EventSource<ByteArray> {

    private var observer: EventObserver2<in ByteArray>? = null

    fun getObserver(): EventObserver2<in ByteArray>? {
        return observer
    }

    override fun subscribe(observer: EventObserver2<in ByteArray>) {
        this.observer = observer
    }

    override fun emit(type: Int, data: ByteArray) {
        try {
            var buffer = ByteArray(0)
            // Only the low 16 bits of type and size are written, high byte first; for example,
            // size 300 (0x012C) becomes 0x01 0x2C.
            buffer = buffer.plus(
                byteArrayOf(
                    SocketSession.BEGIN_FLAG,
                    (type ushr 8).toByte(),
                    type.toByte(),
                    (data.size ushr 8).toByte(),
                    data.size.toByte()
                )
            )
            buffer = buffer.plus(data)
            val checksum = IpUtil.checksum(data)
            buffer = buffer.plus((checksum ushr 8).toByte())
            buffer = buffer.plus(checksum.toByte())
            // The whole frame goes out in one write call.
            outputStream.write(buffer)
        } catch (e: IOException) {
            // Write failures are only logged; the caller is not told.
            Log.e("dataChannel", "Exception during write", e)
        }
    }

}
