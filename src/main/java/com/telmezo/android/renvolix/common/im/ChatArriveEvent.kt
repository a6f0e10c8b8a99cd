/*
 * Immutable data-class value that carries a single ConversationMsg and is compared and copied by
 * its content.
 */
package com.telmezo.android.renvolix.common.im

import com.telmezo.android.renvolix.data.bean.ConversationMsg

data class ChatArriveEvent(val conversationMsg: ConversationMsg)
