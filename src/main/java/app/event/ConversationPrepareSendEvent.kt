package app.event

import com.telmezo.android.renvolix.data.bean.ConversationMsg

/**
 * UI VIEW find, prepare to send a message
 */
data class ConversationPrepareSendEvent(val msg: ConversationMsg)
