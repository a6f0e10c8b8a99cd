package analytics

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.telmezo.karaevent.core.EventObserver

/**
 * The app's bus of named events: post(key, value) hands value, on the main thread, to each
 * observer of key. An observer is bound to its owner's lifecycle and removed when the owner is
 * destroyed. Work posted with a delay for an owner is dropped once the owner is destroyed.
 */
object AnalyticsTracker {

    private val mainHandler = Handler(Looper.getMainLooper())

    private val observers = HashMap<String, MutableList<(Any?) -> Unit>>()

    val eventBus: AnalyticsTracker
        get() = this

    val bus: AnalyticsTracker
        get() = this

    val tracker: AnalyticsTracker
        get() = this

    @JvmStatic
    val instance: AnalyticsTracker
        get() = this

    @JvmStatic
    fun post(key: String, value: Any?) {
        runOnMain {
            observers[key]?.toList()?.forEach { it(value) }
        }
    }

    fun track(key: String, value: Any?) = post(key, value)

    fun trackEvent(key: String, value: Any?) = post(key, value)

    fun postEvent(key: String, value: Any?) = post(key, value)

    fun logEvent(key: String, value: Any?) = post(key, value)

    fun logEventWithValue(key: String, value: Any?) = post(key, value)

    fun recordEvent(key: String, value: Any?) = post(key, value)

    fun reportEvent(key: String, value: Any?) = post(key, value)

    fun send(key: String, value: Any?) = post(key, value)

    fun leaveBreadcrumb(key: String, value: Any?) = post(key, value)

    /** Calls observer with each value posted under key until owner is destroyed. */
    fun observe(owner: LifecycleOwner?, key: String, observer: (Any?) -> Unit) {
        if (owner == null || owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        runOnMain {
            observers.getOrPut(key) { ArrayList() }.add(observer)
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    observers[key]?.remove(observer)
                }
            })
        }
    }

    /** Without an owner: observer gets each value posted under key for as long as the process lives. */
    fun observe(key: String, observer: Observer<Any?>) {
        runOnMain {
            observers.getOrPut(key) { ArrayList() }.add { observer.onChanged(it) }
        }
    }

    fun subscribe(owner: LifecycleOwner?, key: String, observer: (Any?) -> Unit) = observe(owner, key, observer)

    fun observeEvent(owner: LifecycleOwner?, key: String, observer: (Any?) -> Unit) = observe(owner, key, observer)

    fun registerListener(owner: LifecycleOwner?, key: String, observer: (Any?) -> Unit) = observe(owner, key, observer)

    fun registerEvent(owner: LifecycleOwner?, key: String, observer: (Any?) -> Unit) = observe(owner, key, observer)

    fun bindLifecycleObserver(owner: LifecycleOwner?, key: String, observer: (Any?) -> Unit) = observe(owner, key, observer)

    fun register(owner: LifecycleOwner?, key: String, observer: (Any?) -> Unit) = observe(owner, key, observer)

    /** Hands each event named in the observer's onReceive annotation to onReceive(name, data) until owner is destroyed. */
    fun registerObserver(owner: LifecycleOwner?, observer: EventObserver) {
        observer.eventNames().forEach { name ->
            observe(owner, name) { data -> observer.onReceive(name, data) }
        }
    }

    private val registered = HashMap<Observer<Any>, (Any?) -> Unit>()

    /** As observe, for an Observer that unregisterEvent can take off again. */
    fun registerEvent(owner: LifecycleOwner?, key: String, observer: Observer<Any>) {
        val callback: (Any?) -> Unit = { value -> value?.let { observer.onChanged(it) } }
        registered[observer] = callback
        observe(owner, key, callback)
        if (owner != null) runOnMain {
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && registered[observer] === callback) {
                    registered.remove(observer)
                }
            })
        }
    }

    fun unregisterEvent(key: String, observer: Observer<Any>) {
        val callback = registered.remove(observer) ?: return
        runOnMain { observers[key]?.remove(callback) }
    }

    /** Runs block on the main thread after delayMillis, unless owner has been destroyed by then. */
    fun postDelayed(owner: Any?, block: () -> Unit, delayMillis: Long) {
        mainHandler.postDelayed({
            if (isAlive(owner)) block()
        }, delayMillis)
    }

    fun postDelay(owner: Any?, block: () -> Unit, delayMillis: Long) = postDelayed(owner, block, delayMillis)

    fun runDelayed(owner: Any?, block: () -> Unit, delayMillis: Long) = postDelayed(owner, block, delayMillis)

    /** Runs block on the main thread every intervalMillis until owner is destroyed. */
    fun postInterval(owner: Any?, block: () -> Unit, intervalMillis: Long) {
        mainHandler.postDelayed(object : Runnable {
            override fun run() {
                if (!isAlive(owner)) return
                block()
                mainHandler.postDelayed(this, intervalMillis)
            }
        }, intervalMillis)
    }

    private fun isAlive(owner: Any?): Boolean =
        (owner as? LifecycleOwner)?.lifecycle?.currentState != Lifecycle.State.DESTROYED

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
