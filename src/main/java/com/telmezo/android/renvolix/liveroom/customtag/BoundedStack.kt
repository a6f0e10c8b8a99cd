/*
 * A last-in-first-out stack holding at most maxSize items: pushing onto a full stack drops the
 * oldest item, so the newest pushes always remain poppable.
 */
package com.telmezo.android.renvolix.liveroom.customtag

class BoundedStack<T>(private val maxSize: Int) {

    private val items = ArrayDeque<T>()

    fun clear() {
        items.clear()
    }

    // 栈是否为空
    fun isEmpty(): Boolean {
        return items.isEmpty()
    }


    // 栈顶元素出栈
    fun pop(): T? {
        return if (items.isNotEmpty()) items.removeLast() else null
    }

    // 元素入栈，超出容量时丢弃最早的元素
    fun push(operation: T) {
        if (items.size >= maxSize) {
            items.removeFirst()
        }
        items.addLast(operation)
    }
}
