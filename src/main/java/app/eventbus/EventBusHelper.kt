/*
 * Wraps the greenrobot EventBus default instance. init builds the default bus once, with debug
 * controlling the no-subscriber logging. register and unregister check registration first, so
 * repeated calls do nothing. post and postSticky forward to the default bus. The object exposes
 * itself through instance and getInstance for Java callers.
 */
package app.eventbus

import org.greenrobot.eventbus.EventBus

object EventBusHelper {

    private var initialized = false

    val instance: EventBusHelper
        @JvmName("instanceProperty") get() = this

    @JvmStatic
    fun getInstance(): EventBusHelper = this

    @JvmStatic
    fun register(any: Any) {
        if (!EventBus.getDefault().isRegistered(any)) {
            EventBus.getDefault().register(any)
        }
    }

    @JvmStatic
    fun unregister(any: Any) {
        if (EventBus.getDefault().isRegistered(any)) {
            EventBus.getDefault().unregister(any)
        }
    }

    fun init(debug: Boolean) {
        if (initialized) {
            return
        }

        // installDefaultEventBus throws if getDefault already created a bus. So init must run
        // before any register or post, or the builder settings never take effect.
        try {
            EventBus.builder()
                .logNoSubscriberMessages(debug)
                .logSubscriberExceptions(false)
                .sendNoSubscriberEvent(false)
                .installDefaultEventBus()
            initialized = true
        } catch (e: Exception) {
            // Failure is ignored; initialized stays false so init can be retried.
        }
    }

    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

    fun postSticky(event: Any) {
        EventBus.getDefault().postSticky(event)
    }
}
