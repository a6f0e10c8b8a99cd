/*
 * Linked list of page nodes that reports adds and removals to the listener, each tagged as a
 * fragment node.
 */
package app.queue

import node.NodeType
import page.PageNode
import java.util.LinkedList

class FragmentQueue(val listener: QueueListener) : LinkedList<PageNode>() {
    override fun add(element: PageNode): Boolean {
        return super.add(element).apply {
            if (this) listener.onAdded(NodeType.IFragment)
        }
    }

    override fun removeLast(): PageNode {
        // On an empty list this throws NoSuchElementException, so onRemoved is not called.
        return super.removeLast().apply { listener.onRemoved(NodeType.IFragment) }
    }

    override fun remove(): PageNode {
        return super.remove().apply { listener.onRemoved(NodeType.IFragment) }
    }

    override fun remove(element: PageNode): Boolean {
        // Only the first matching node is removed, and the callback fires only if one was found;
        // duplicates stay in the list.
        return super.remove(element).apply {
            if (this) listener.onRemoved(NodeType.IFragment)
        }
    }

    override fun clear() {
        super.clear()
    }
}
