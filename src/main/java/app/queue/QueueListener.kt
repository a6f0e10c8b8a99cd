/*
 * Callbacks for queue changes; each has an empty default, so implementers override only what they
 * need.
 */
package app.queue

import node.NodeType

interface QueueListener{
    fun onAdded(type:NodeType) {}
    fun onRemoved(type:NodeType) {}
    fun onCleared(type:NodeType) {}
    fun onUpdated(type:NodeType) {}
}
