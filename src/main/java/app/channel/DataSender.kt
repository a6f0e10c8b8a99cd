/*
 * Takes outgoing byte payloads from any thread and emits them on a private looper thread to every
 * registered channel. Channels are added with addDataChannel. send posts a message only while the
 * worker runs, that is, between startWorker and stopWorker; calls made at other times are dropped.
 * startWorker blocks until the worker's looper exists.
 */
package app.channel

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.event2.EventSource

class DataSender {

    private var workThread: LooperThread? = null
    private var handler: SendHandler? = null
    /**
     * Each MSG_SEND is emitted to these channels in the order they were added.
     */
    private val dataChannels: MutableList<EventSource<Any>> = ArrayList<EventSource<Any>>()

    companion object {
        const val MSG_SEND: Int = 0
        const val MSG_SEND_TO_OTHER: Int = 1
    }

    fun addDataChannel(dataChannel: EventSource<ByteArray>) {
        // Only send()'s byte arrays reach the channels.
        @Suppress("UNCHECKED_CAST")
        dataChannels.add(dataChannel as EventSource<Any>)
    }

    fun send(type: Int, data: ByteArray) {
        if (handler != null) {
            handler!!.sendMessage(handler!!.obtainMessage(MSG_SEND, type, 0, data))
        }
    }

    fun startWorker() {
        workThread = LooperThread("data_sender")
        workThread!!.start()
        workThread!!.awaitReady()
        handler = if (workThread!!.looper != null) SendHandler(workThread!!.looper!!) else null
    }

    /**
     * Stops the worker and starts it again, so a reconnect starts from an empty queue.
     */
    fun reset() {
        stopWorker()
        startWorker()
    }

    fun stopWorker() {
        if (workThread != null) {
            workThread!!.quit()
        }
        workThread = null
        handler = null
    }

    inner class SendHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // A message with a null obj is skipped.
                MSG_SEND -> if (msg.obj != null) {
                    for (dataChannel in dataChannels) {
                        dataChannel.emit(msg.arg1, msg.obj)
                    }
                }
                // Emits only to channels whose id equals arg2 and then removes each of them, so
                // each matching channel gets only this one message and no later ones.
                MSG_SEND_TO_OTHER -> if (msg.obj != null) {
                    // An explicit iterator is used so matching channels can be removed during the
                    // loop.
                    val it = dataChannels.iterator()
                    while (it.hasNext()) {
                        val dataChannel = it.next()
                        if (dataChannel.id == msg.arg2) {
                            dataChannel.emit(msg.arg1, msg.obj)
                            it.remove()
                        }
                    }
                }
            }
        }
    }

}
