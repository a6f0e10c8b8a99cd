/*
 * Immutable holder for one ConversationMsg; as a data class, instances compare by value.
 */
package app.event

import com.telmezo.android.renvolix.data.bean.ConversationMsg

data class ConversationSynchronizeEvent(val msg: ConversationMsg)
