/*
 * Concurrent queue of page node controllers that reports each successful add, remove and clear to
 * the listener, always tagged as an activity node.
 */
package app.queue

import node.NodeType
import pool.PageNodeController
import java.util.concurrent.ConcurrentLinkedQueue

class ActivityQueue(val listener: QueueListener) : ConcurrentLinkedQueue<PageNodeController>() {
    override fun add(element: PageNodeController?): Boolean {
        // The listener is told only when the add returns true; a null element makes the add throw,
        // so no callback fires.
        return super.add(element).apply {
            if (this) listener.onAdded(NodeType.IActivity)
        }
    }

    /**
     * On an empty queue the remove throws NoSuchElementException before the listener is reached.
     */
    override fun remove(): PageNodeController {
        return super.remove().apply { listener.onRemoved(NodeType.IActivity) }
    }

    override fun remove(element: PageNodeController?): Boolean {
        return super.remove(element).apply {
            if (this) listener.onRemoved(NodeType.IActivity)
        }
    }

    override fun clear() {
        super.clear()
        // Fires even when the queue was already empty.
        listener.onCleared(NodeType.IActivity)
    }
}
