/*
 * Holds a wealth-upgrade message body with two text lines and an optional list of rewards, all
 * parsed by Gson.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class ConversationMsgSingerWealthUpgrade(
        @SerializedName("content") val content: String? = null,
        @SerializedName("content_two") val contentTwo: String? = null,
        @SerializedName("rewards") val rewards: List<ConversationMsgSingerWealthUpgradeReward>? = null
) : BaseConversationMsg()
