/*
 * Turns an MV share into chat messages for one recent contact. dispose tags the extra JSON with
 * limit_mv, stores the contact's profile in SimpleUserMapManager, builds MV messages through
 * ConversationSender, and gives MainActivity the first message's client id and type 2 as pending
 * state. isAvailable reports false, and onActivityResult does nothing.
 */
package com.telmezo.android.renvolix.common.share.platform

import android.content.Intent
import com.google.gson.JsonObject
import com.telmezo.android.renvolix.common.conversation.ConversationSender
import com.telmezo.android.renvolix.common.conversation.SimpleUserMapManager
import com.telmezo.android.renvolix.common.share.ShareHandler
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.section.main.MainActivity

class MvChatShare(private val mv: MV?, private val chatUser: RecentContactsItem? = null, private var extraInfo: JsonObject? = null) : ShareHandler {

    override fun isAvailable(): Boolean {
        return false
    }

    override fun dispose() {
        mv ?: return
        if (extraInfo == null) {
            extraInfo = JsonObject()
        }
        // When the caller passed in a JsonObject, this changes that same object, so the flag stays
        // on it after dispose.
        extraInfo?.addProperty("limit_mv", true)

        chatUser?.let {
            // A contact without a uid ends dispose here, after extraInfo has already been flagged.
            val uid = it.uid ?: return
            SimpleUserMapManager.putUserInfo(
                    uid, it.screenName, it.avatarUrl, it.kolType
            )
            val text = it.sendText
            val messages = ConversationSender.createMvMessages(
                    uid, mv.mvId, mv.user?.screenName,
                    mv.title, mv.videoUrl, mv.coverUrl,
                    text, "mv_detail_share", mv.vocalType,
                    mv.vocalSourceHeadUid, extraInfo
            )
            if (!messages.isNullOrEmpty()) {
                MainActivity.setPendingClientId(messages.getOrNull(0)?.clientId)
                MainActivity.setPendingMsgType(2)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
