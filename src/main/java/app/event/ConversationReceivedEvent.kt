package app.event

import com.telmezo.android.renvolix.data.bean.ConversationMsg

/**
 * a conversation message was received
 */
data class ConversationReceivedEvent(val msg: ConversationMsg)
