package pool

import page.PageNode

interface PoolCallback {
    /**
     * parent defaults to an empty string, not null.
     */
    fun updateActivityNode(
        id: String,
        parent: String? = ""
    )

    fun addToPool()
    fun deleteFromPool()
    /**
     * index defaults to -1 when no position is given.
     */
    fun updatePoolChildNode(
        node: PageNode,
        index: Int = -1
    )

    fun removeChildNodeFromPool(node: PageNode)

    companion object {
        /** Marks callback's page node as the page id (as its updateActivityNode does). */
        fun trackPage(callback: PoolCallback, id: String) = callback.updateActivityNode(id)
    }
}
