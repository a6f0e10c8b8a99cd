package com.telmezo.android.renvolix.liveroom.viewmodels

import androidx.lifecycle.LiveData
import java.lang.ref.WeakReference

/**
 * A live data bound to an event key: a value posted for the key (post) reaches every instance
 * created for it. With left set, a new instance also starts from the last value posted for its
 * key; without it, it only sees values posted after it was created.
 */
class DynamicLiveData<T>(val key: String, left: Boolean = true) : LiveData<T>() {

    init {
        synchronized(instances) {
            instances.getOrPut(key) { mutableListOf() }.add(WeakReference(this))
        }
        if (left) {
            @Suppress("UNCHECKED_CAST")
            (lastValues[key] as T?)?.let { postValue(it) }
        }
    }

    companion object {
        private val instances = HashMap<String, MutableList<WeakReference<DynamicLiveData<*>>>>()

        private val lastValues = java.util.concurrent.ConcurrentHashMap<String, Any>()

        /** Posts value to every live instance of key and keeps it as the key's last value. */
        @JvmStatic
        fun <T : Any> post(key: String, value: T) {
            lastValues[key] = value
            val targets = synchronized(instances) {
                val list = instances[key] ?: return
                list.removeAll { it.get() == null }
                list.mapNotNull { it.get() }
            }
            targets.forEach {
                @Suppress("UNCHECKED_CAST")
                (it as DynamicLiveData<T>).postValue(value)
            }
        }

        /** Forgets the last value of key, so new instances start empty. */
        @JvmStatic
        fun clear(key: String) {
            lastValues.remove(key)
        }
    }
}
