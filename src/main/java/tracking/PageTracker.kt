package tracking

import pool.PoolCallback

/** Marks a screen's page node with a topic id (PoolCallback.trackPage). */
object PageTracker {
    fun trackTopic(callback: PoolCallback, topic: String) = PoolCallback.trackPage(callback, topic)
}
