package com.telmezo.basic.view.midi

/**
 * Holds the last maxSize items added. writeCursor counts every add, so the item added n-th is read
 * with get(n) while it is still among the last maxSize; older and unwritten indexes read null.
 */
class RingBuffer<T>(val maxSize: Int) {
    private val items = arrayOfNulls<Any>(maxSize)

    var writeCursor: Long = 0L
        private set

    @JvmName("writeCursorValue")
    fun getWriteCursor(): Long = writeCursor

    @JvmName("maxSizeValue")
    fun getMaxSize(): Int = maxSize

    @Synchronized
    fun add(item: T) {
        items[(writeCursor % maxSize).toInt()] = item
        writeCursor++
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    operator fun get(index: Long): T? {
        if (index < 0 || index >= writeCursor || index < writeCursor - maxSize) return null
        return items[(index % maxSize).toInt()] as T?
    }
}
