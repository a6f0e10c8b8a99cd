/*
 * Pairs a PageNode with a FragmentQueue built from the given listener; clear() empties that queue.
 */
package pool

import app.queue.FragmentQueue
import app.queue.QueueListener
import page.PageNode

class PageNodeController(
    val pageNode: PageNode,
    private val listener: QueueListener
) {
    val pool = FragmentQueue(listener)

    fun clear() {
        pool.clear()
    }
}
