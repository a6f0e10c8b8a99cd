/*
 * Holds an outgoing message while it is being sent and turns it into a ConversationMsg by copying
 * its fields across.
 */
package com.telmezo.android.renvolix.data.bean

data class ConversationMsgSending(
        var clientId: String,
        var cid: String? = null,
        var type: Int,
        var shareRefer: String? = null,
        var toUid: String,                        // 会话对象
        var mineUid: String,                        // 自己
        var data: String? = null

) {
    companion object {
        /**
         * Static form, so a caller can convert without an instance; it copies cid, clientId, type,
         * toUid, mineUid, data and shareRefer by name.
         */
        fun toConversationMsg(sending: ConversationMsgSending): ConversationMsg = ConversationMsg(
                cid = sending.cid,
                clientId = sending.clientId,
                type = sending.type,
                toUid = sending.toUid,
                mineUid = sending.mineUid,
                data = sending.data,
                shareRefer = sending.shareRefer
        )
    }

    fun toConversationMsg(): ConversationMsg = toConversationMsg(this)

    /**
     * True only when data is non-null and has at least one character.
     */
    fun valid(): Boolean = !data.isNullOrEmpty()
}
