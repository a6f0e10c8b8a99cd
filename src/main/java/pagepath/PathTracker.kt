/*
 * Tracks the chain of page controllers in a queue and turns it into a text path that describes
 * where the user is. The queue is built with listener, whose callbacks rebuild the path and log it
 * on every added, removed, cleared or updated event. Readers get the stored string and do not
 * rebuild it. How much of the chain appears is controlled by the configured path count: zero or
 * less gives an empty path, one gives only the latest node, and above one keeps the first two
 * nodes and the newest ones, summarising the skipped middle as a cut count.
 */
package pagepath

import app.queue.ActivityQueue
import app.queue.QueueListener
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog
import logging.Logger2
import node.NodeType
import page.PageNode
import pool.PageNodeController
import java.util.LinkedList

object PathTracker {

    /**
     * Each callback calls the interface default first and then rebuilds currentPath.
     */
    val listener = object : QueueListener {
        override fun onAdded(type: NodeType) {
            super.onAdded(type)
            updatePath()
        }

        override fun onRemoved(type: NodeType) {
            super.onRemoved(type)
            updatePath()
        }

        override fun onCleared(type: NodeType) {
            super.onCleared(type)
            updatePath()
        }

        override fun onUpdated(type: NodeType) {
            super.onUpdated(type)
            updatePath()
        }
    }

    private val nodePool = ActivityQueue(listener)

    /**
     * Volatile, so a path rebuilt on one thread is seen by readers on other threads.
     */
    @Volatile
    private var currentPath = ""

    /**
     * A "main" node writes its first page with no separator and later pages as ":id"; "lite" is
     * written as the bare word; any other node starts with ">id". Example: main holding home and
     * feed gives "home:feed".
     */
    private fun appendNode(path: StringBuffer, activityNode: PageNodeController) {
        val id = activityNode.pageNode.id
        val pages = activityNode.pool
        if (id == "main") {
            appendPages(pages, path, 0)
        } else if (id == "lite") {
            path.append("lite")
            appendPages(pages, path, -1)
        } else {
            path.append(">${activityNode.pageNode.id}")
            appendPages(pages, path, -1)
        }
    }

    /**
     * The page at position active has no ":" before it; passing -1 prefixes every page. A null
     * page id is written as an empty string.
     */
    private fun appendPages(pages: LinkedList<PageNode>?, path: StringBuffer, active: Int) {
        if (pages.isNullOrEmpty()) return
        var position = 0
        val count = pages.size
        while (position < count) {
            val page: PageNode = pages[position]
            if (position == active) {
                try {
                    path.append(page.id ?: "")
                } catch (t: Throwable) {
                    Logger2.error(t)
                }
            } else {
                try {
                    val id = page.id ?: ""
                    path.append(":")
                    path.append(id)
                } catch (t: Throwable) {
                    Logger2.error(t)
                }
            }
            position++
        }
    }

    private fun buildPath(): String {
        val apmPath = StringBuffer()
        try {
            val pathLength: Int = ConfigManager.xConfig.locationPathCount
            if (pathLength <= 0) return ""
            else if (pathLength == 1) return buildSinglePath(apmPath)
            // Up to four nodes are written in full whatever the configured length.
            if (nodePool.size <= 4) {
                nodePool.forEach {
                    appendNode(apmPath, it)
                }
            } else {
                // Keeps the first two nodes and the most recent ones, collapsing the rest into one cut marker.
                val maxLength = if (pathLength > 4) pathLength else 4
                var current = 1
                var cutCount = 0
                for (item in nodePool) {
                    if (current > nodePool.size) break
                    when {
                        current < 3 -> appendNode(apmPath, item)
                        nodePool.size - current < maxLength - 2 -> appendNode(apmPath, item)
                        else -> {
                            cutCount += 1
                            // The marker is added once, at the position of the first cut node,
                            // while cutCount keeps counting.
                            if (!apmPath.contains("PATH_CUT_COUNT_PLACEHOLDER")) {
                                apmPath.append("PATH_CUT_COUNT_PLACEHOLDER")
                            }
                        }
                    }
                    current += 1
                }
                val idx = apmPath.indexOf("PATH_CUT_COUNT_PLACEHOLDER")
                // The marker is swapped for the final count only after the loop, when that count
                // is known.
                if (idx != -1) apmPath.replace(idx, idx + "PATH_CUT_COUNT_PLACEHOLDER".length, ">cut:$cutCount")
            }
        } catch (t: Throwable) {
            Logger2.error(t)
        }
        return apmPath.toString()
    }

    /**
     * Writes the newest node's id, then every page id with a ":" prefix; an empty queue yields an
     * empty string.
     */
    private fun buildSinglePath(path: StringBuffer): String {
        if (nodePool.isNotEmpty()) {
            val latest = nodePool.last()
            path.append(latest.pageNode.id)
            for (index in 0 until latest.pool.size) {
                path.append(":${latest.pool[index].id}")
            }
        }
        return path.toString()
    }

    private fun updatePath() {
        currentPath = buildPath()
        Logger2.tag("Path").log(currentPath)
    }

    @Suppress("unused")
    fun addNode(node: PageNodeController) {
        try {
            // Reaching "main" again resets the chain, so main always starts a fresh path.
            if (node.pageNode.id == "main" && nodePool.isNotEmpty()) {
                nodePool.clear()
            }
            nodePool.add(node)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Suppress("unused")
    fun removeNodesUntil(node: PageNodeController) {
        try {
            while (nodePool.isNotEmpty()) {
                val last = nodePool.last()
                if (node == last) {
                    break
                } else {
                    nodePool.remove(last)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Suppress("unused")
    fun clearNodes() {
        // Each non-main controller is cleared before the queue is emptied; main controllers are
        // left intact.
        for (item in nodePool) {
            if (item.pageNode.id != "main") {
                item.clear()
            }
        }
        nodePool.clear()
    }

    @Suppress("unused")
    fun removeNode(node: PageNodeController) {
        try {
            // The main controller's own pages are kept; only the node is taken out of the queue.
            if (node.pageNode.id != "main") {
                node.clear()
            }
            nodePool.remove(node)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Suppress("unused")
    @get:JvmName("currentPath")
    val path: String
        get() {
            val path = currentPath
            if (App.isDebug) {
                DebugLog.print(Logger2.tag("Path"), path)
            }
            return path
        }

    /** The path, for the callers that call it as a method. */
    fun getPath(): String = path

    /**
     * Same value as path, including its debug printing.
     */
    fun getPathTrack(): String = path

    internal val listenerStub: QueueListener
        get() = listener

    /**
     * Treats any event as an update, which rebuilds and logs the path.
     */
    internal fun onEvent(type: NodeType) {
        listener.onUpdated(type)
    }
}
