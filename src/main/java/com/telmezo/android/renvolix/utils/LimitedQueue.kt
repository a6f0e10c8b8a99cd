package com.telmezo.android.renvolix.utils

import java.util.LinkedList

/** A queue of at most [limit] items: adding to a full queue drops the oldest first. */
class LimitedQueue<T>(val limit: Int) : LinkedList<T>() {
    override fun add(element: T): Boolean {
        val added = super.add(element)
        while (size > limit) {
            super.removeFirst()
        }
        return added
    }
}
