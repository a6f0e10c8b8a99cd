package com.telmezo.android.renvolix.avatar.entity

import com.google.gson.annotations.SerializedName

/**
 * 聊天的动作
 */
data class ChatAvatarAction(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("priv_id")
        var privIds: List<String>? = null
) {

}
