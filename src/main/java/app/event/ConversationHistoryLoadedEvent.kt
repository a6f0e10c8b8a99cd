package app.event

/**
 * the conversation messages have loaded completed
 */
data class ConversationHistoryLoadedEvent(
        val timestamp: Long?,
        val cid: String?,
        val uid: String,
        val readCount: Int? = 0
)
