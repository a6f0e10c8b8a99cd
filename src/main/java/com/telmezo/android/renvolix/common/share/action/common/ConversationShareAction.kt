/*
 * Shares a request into a chat conversation. It stores the chat user's uid, screen name, avatar
 * and kolType in SimpleUserMapManager, builds messages with ConversationSender, and hands the
 * first message's client id and message type 3 to MainActivity as pending values. It stops early
 * if the request or its chat user is null, or if no messages come back.
 */
package com.telmezo.android.renvolix.common.share.action.common

import android.app.Activity
import com.telmezo.android.renvolix.common.conversation.ConversationSender
import com.telmezo.android.renvolix.common.conversation.SimpleUserMapManager
import com.telmezo.android.renvolix.common.share.Sharer2
import com.telmezo.android.renvolix.common.share.data.ShareRequest
import com.telmezo.android.renvolix.section.main.MainActivity
import java.util.HashMap

class ConversationShareAction : Sharer2<ShareRequest> {

    override fun share(
        context: Activity,
        data: ShareRequest?,
        logExtra: HashMap<String, String>?,
        extraMap: HashMap<String, String>?
    ) {
        data ?: return
        val chatUser = data.chatUser ?: return
        SimpleUserMapManager.putUserInfo(
            chatUser.uid,
            chatUser.screenName,
            chatUser.avatarUrl,
            kolType = chatUser.kolType
        )
        // A null uid is sent as an empty string, and a null title likewise.
        val sendMessage = ConversationSender.instance.createFamilyMessages(
            chatUser.uid ?: "",
            data.title ?: "",
            "",
            data.sourceId.toString()
        )
        if (sendMessage.isNullOrEmpty()) {
            return
        }
        // If the first message has no client id, null is passed on. The pending type is set after
        // that.
        MainActivity.setPendingClientId(sendMessage.firstOrNull()?.clientId)
        MainActivity.setPendingMsgType(3)
    }
}
