/*
 * Holds an incoming conversation message that Gson maps from snake_case JSON keys; valid() rejects
 * incomplete records, and toConversationMsg copies the checked fields onto an existing
 * ConversationMsg.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ConversationMsgReceived(
        @SerializedName("cid") var cid: String? = null,
        @SerializedName("client_id") var clientId: String? = null,
        @SerializedName("msg_id") var msgId: String? = null,
        @SerializedName("type") var type: Int? = null,
        @SerializedName("from_uid") var fromUid: String? = null,
        @SerializedName("to_uid") var toUid: String? = null,
        @SerializedName("timestamp") var timestamp: Long? = null,
        @SerializedName("data") var data: String? = null
) {
    /**
     * Returns false at the first check that fails; clientId is the only field that is never
     * checked.
     */
    fun valid(): Boolean {
        if (cid.isNullOrEmpty() || msgId.isNullOrEmpty()) {
            return false
        }
        // only message types 0..3 are accepted
        if (type !in listOf(0, 1, 2, 3)) {
            // A null type also ends up here, because null is not in the list.
            return false
        }
        if (fromUid.isNullOrEmpty() || toUid.isNullOrEmpty() || timestamp == null) {
            return false
        }
        if (data.isNullOrEmpty()) {
            return false
        }
        return true
    }

    companion object {
        /**
         * Changes and returns the msg that is passed in; clientId is not copied, so msg keeps
         * whatever clientId it already had.
         */
        fun toConversationMsg(msg: ConversationMsg, received: ConversationMsgReceived): ConversationMsg {
            msg.cid = received.cid
            msg.msgId = received.msgId
            msg.type = received.type
            msg.fromUid = received.fromUid
            msg.toUid = received.toUid
            msg.timestamp = received.timestamp
            msg.data = received.data
            return msg
        }
    }

}
