package com.telmezo.android.renvolix.data.bean

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * 推送消息
 **/
data class ConversationMsgPokePush(
        @SerializedName("image")
        var image: ImageInfo? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("content")
        var content: String? = null,
        @SerializedName("open_url")
        var openUrl: String? = null,
        @SerializedName("button_text")
        var buttonText: String? = null,
        @SerializedName("extra")
        var extraJson: JsonElement? = null,
        @SerializedName("rewards")
        val rewards: MutableList<ConversationMsgSingerWealthUpgradeReward>? = null
) : BaseConversationMsg()
