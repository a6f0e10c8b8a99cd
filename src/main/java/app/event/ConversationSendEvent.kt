package app.event

/**
 * 点对点消息是否发送成功
 */
data class ConversationSendEvent(
        val clientId: String,
        val msgId: String?,
        val success: Boolean,
        val toUid: String?,
        val errorCode: Int? = null,
        val fromSource: Int?
)
