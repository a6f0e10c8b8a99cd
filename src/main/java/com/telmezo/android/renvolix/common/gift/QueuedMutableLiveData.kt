/*
 * Delivers posted values one at a time. postValue queues each value and posts only the head;
 * setValue then drops the head and posts the next one, so rapid posts of A, B and C arrive as A,
 * B, C.
 */
package com.telmezo.android.renvolix.common.gift

import androidx.lifecycle.MutableLiveData
import java.util.LinkedList

class QueuedMutableLiveData<T> : MutableLiveData<T>() {
    private val queue = LinkedList<T?>()

    override fun postValue(value: T?) {
        synchronized(queue) {
            queue.add(value)
            if (queue.size == 1) {
                super.postValue(value)
            }
        }
    }

    override fun setValue(value: T?) {
        super.setValue(value)
        synchronized(queue) {
            queue.pollFirst()
            queue.peekFirst()?.also { super.postValue(it) }
        }
    }
}
