package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 集星MV排行榜奖励
 */
data class ConversationMsgPokeMvRankRewardPush(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("content")
        var content: String? = null,
        @SerializedName("rank_desc")
        var rankDesc: String? = null,
        @SerializedName("modifier_url")
        var modifierUrl: String? = null,
        @SerializedName("modifier_id")
        var modifierId: Long = 0L,
        @SerializedName("enter_effect_url")
        var enterEffectUrl: String? = null,
        @SerializedName("enter_effect_id")
        var enterEffectId: Long = 0L,
        @SerializedName("status")
        var status: Int = 3
) : BaseConversationMsg()
