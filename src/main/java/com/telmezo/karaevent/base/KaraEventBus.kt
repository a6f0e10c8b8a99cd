package com.telmezo.karaevent.base

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A bus of named events on the main thread: postEvent(name, data) hands data to each observer of
 * name. An observer with an owner is dropped when the owner is destroyed; work run later for an
 * owner is skipped once it is destroyed. Each bus keeps its own observers.
 */
open class KaraEventBus {

    val handler: Handler = Handler(Looper.getMainLooper())

    private val observers = HashMap<String, MutableList<(Any?) -> Unit>>()

    /** A runnable that a bus posts for an owner; [observer] watches the owner meanwhile. */
    abstract class EventRunnable : Runnable {
        var observer: DefaultLifecycleObserver? = null
    }

    /** Calls observer with each value posted under event, until owner (when given) is destroyed. */
    fun observeEvent(owner: LifecycleOwner?, event: String, observer: (Any?) -> Unit) {
        if (owner != null && owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        runOnMain {
            observers.getOrPut(event) { ArrayList() }.add(observer)
            owner?.lifecycle?.addObserver(LifecycleEventObserver { _, e ->
                if (e == Lifecycle.Event.ON_DESTROY) {
                    observers[event]?.remove(observer)
                }
            })
        }
    }

    fun postEvent(event: String, data: Any?) {
        runOnMain {
            observers[event]?.toList()?.forEach { it(data) }
        }
    }

    /** Runs block on the main thread after delayMillis, unless owner has been destroyed by then. */
    fun runDelayed(owner: LifecycleOwner?, block: () -> Unit, delayMillis: Long) {
        handler.postDelayed({
            if (owner?.lifecycle?.currentState != Lifecycle.State.DESTROYED) block()
        }, delayMillis)
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }
}
