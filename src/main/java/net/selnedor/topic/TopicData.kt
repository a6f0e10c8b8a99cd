/*
 * Immutable holder for one piece of topic text content.
 */
package net.selnedor.topic

data class TopicData(
        val content: String
)
