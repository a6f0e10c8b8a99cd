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
}
