package eventhub

import androidx.lifecycle.LifecycleOwner
import com.telmezo.karaevent.base.KaraEventBus
import com.telmezo.karaevent.core.EventObserver

/**
 * The app-wide bus of named events: observe(owner, observer) hands each event named in the
 * observer's @OnEvents to its onReceive(name, data), until owner is destroyed; post(name, data)
 * sends one.
 */
object EventHub : KaraEventBus() {

    fun observe(owner: LifecycleOwner?, observer: EventObserver) {
        observer.eventNames().forEach { name ->
            observeEvent(owner, name) { data -> observer.onReceive(name, data) }
        }
    }

    fun post(event: String, data: Any?) = postEvent(event, data)
}
