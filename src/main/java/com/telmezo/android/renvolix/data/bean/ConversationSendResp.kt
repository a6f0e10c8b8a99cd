package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

//发送私信接口返回
data class ConversationSendResp(
    /**
     * 会话id
     */
    @SerializedName("cid")
    var cid: String? = null,

    /**
     * 服务器消息id
     */
    @SerializedName("msg_id")
    var msgId: String? = null,

    @SerializedName("timestamp")
    var timestamp: Long? = null,

    @SerializedName("client_id")
    var clientId: String? = null,

    /**
     * 消息文本
     */
    @SerializedName("data")
    var data: String? = null,

    /**
     * 消息类型
     */
    @SerializedName("type")
    var type: Int? = null,

    /**
     * 目标用户id
     */
    @SerializedName("to_uid")
    var toUid: String? = null,

    /**
     * 奖励提示
     */
    @SerializedName("reward_tip")
    var rewardTip: String? = null
)
