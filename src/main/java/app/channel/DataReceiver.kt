/*
 * Moves status and data callbacks from an observed source onto a private looper thread, which
 * hands each one to the dispatcher as an event or a data message. The handler exists only between
 * startWorker and stopWorker, so callbacks arriving outside that window are dropped. startWorker
 * blocks until the looper thread is ready. Status callbacks are wrapped in a StatusMessage, while
 * data callbacks carry their type in arg1.
 */
package app.channel

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.event2.EventSource.EventObserver2
import app.status.StatusMessage

class DataReceiver(private val dispatcher: MessageDispatcher) : EventObserver2<Any> {
    private var workThread: LooperThread? = null
    private var handler: ReceiveHandler? = null

    companion object {
        const val MSG_EVENT: Int = 0
        const val MSG_DATA: Int = 1
    }

    override fun onData(id: String, type: Int, data: Any) {
        // The field is read once, so the null check and the send both use the same handler even if
        // stopWorker clears the field meanwhile.
        val h = handler
        if (h != null) {
            h.sendMessage(h.obtainMessage(MSG_DATA, type, 0, data))
        }
    }

    override fun onStatus(id: String, message: String, type: Int) {
        val h = handler
        if (h != null) {
            h.sendMessage(
                h.obtainMessage(
                    MSG_EVENT, StatusMessage(
                        id, message, type
                    )
                )
            )
        }
    }

    fun startWorker() {
        workThread = LooperThread("data_receiver")
        workThread!!.start()
        workThread!!.awaitReady()
        // If the thread produced no looper, the handler stays null and every later callback is
        // dropped.
        handler = if (workThread!!.looper != null) ReceiveHandler(workThread!!.looper!!) else null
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
            // Quitting the looper discards messages still queued without delivering them.
            workThread!!.quit()
        }
        workThread = null
        handler = null
    }

    inner class ReceiveHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_EVENT -> {
                    val event: Any = msg.obj
                    // arg1 is always 0 here because onStatus sets no arg; the status type travels
                    // inside the StatusMessage.
                    dispatcher.dispatch(MSG_EVENT, msg.arg1, event)
                }
                MSG_DATA -> {
                    val data: Any = msg.obj
                    dispatcher.dispatch(MSG_DATA, msg.arg1, data)
                }
            }
        }
    }

}
