package com.telmezo.android.renvolix.avatar.entity

import com.google.gson.annotations.SerializedName

/**
 * 所有聊天动作的数据
 */
data class ChatAvatarResponse(
        @SerializedName("solo_action")
        var soloAction: List<ChatAvatarAction>? = null,
        @SerializedName("double_action")
        var doubleAction: List<ChatAvatarAction>? = null
)
