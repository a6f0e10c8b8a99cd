/*
 * Writes a new invite status into the chat message at a list position when a response arrives; the
 * response body is never read.
 */
package com.telmezo.android.renvolix.section.chat

import com.google.gson.JsonObject
import com.telmezo.android.renvolix.data.bean.ConversationMsgCommonInvite
import com.telmezo.android.renvolix.utils.GsonHolder
import retrofit2.Response

/**
 * Writes the new invite status back into the cached ConversationMsgCommonInvite
 * and notifies the adapter.
 */
internal class InviteStatusResponse(
    private val fragment: ChatFragment,
    private val pos: Int,
    private val status: Int
) : (Response<JsonObject>) -> Unit {
    override fun invoke(response: Response<JsonObject>) {
        val msg = fragment.msgAdapter._messages[pos]
        // Only messages of type 41 are rewritten; any other type leaves the row untouched.
        if (msg.type == 41) {
            val dataBean = msg.convertData as? ConversationMsgCommonInvite
                ?: GsonHolder.getInstance().fromJson(msg.data ?: "", ConversationMsgCommonInvite::class.java)
            dataBean.status = status
            // Serializing back into msg.data keeps the new status when the raw JSON is parsed
            // again.
            val json = GsonHolder.getInstance().toJson(dataBean)
            msg.data = json
            fragment.notifyAdapterItemChanged(pos)
        }
    }
}
