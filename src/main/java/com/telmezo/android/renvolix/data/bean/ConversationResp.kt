/*
 * Gson-mapped reply holding one page of received messages, with read receipts keyed by string, a
 * paging cursor, a has-more flag and a reward score.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ConversationResp(
    /**
     * 消息回执
     */
    @SerializedName("detail_ack")
    var detailAck: Map<String, Long>? = null,

    /**
     * 下次取消息的起始id
     */
    @SerializedName("next")
    var next: Long? = null,

    /**
     * 是否有更多
     */
    @SerializedName("has_more")
    var hasMore: Boolean? = null,

    /**
     * 消息内容
     */
    @SerializedName("messages")
    var messages: List<ConversationMsgReceived>? = null,

    @SerializedName("reward_score")
    var rewardScore: Int? = null
)
