/*
 * Sends each dispatch to the given Handler's thread as a Message, with type in arg1.
 */
package app.channel

import android.os.Handler

class MessageDispatcher(private val handler: Handler) {

    fun dispatch(what: Int, type: Int, data: Any) {
        handler.sendMessage(handler.obtainMessage(what, type, 0, data))
    }

}
