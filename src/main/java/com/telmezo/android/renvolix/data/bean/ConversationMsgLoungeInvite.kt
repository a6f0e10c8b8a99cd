/*
 * Models a lounge invitation within a conversation message. Gson maps each SerializedName key onto
 * a nullable field and keeps extra as a raw JsonElement.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals and copy cover only these constructor fields, not inherited ones.
 */
data class ConversationMsgLoungeInvite(
    @SerializedName("title")
        var title: String? = null,
    @SerializedName("avatar")
        var avatar: ImageInfo? = null,
    @SerializedName("name")
        var name: String? = null,
    @SerializedName("member_cnt")
        var memberCnt: Long? = null,
    @SerializedName("open_url")
        var openUrl: String? = null,

    @SerializedName("invite_id")
        var invite_id: Int? = null,

    @SerializedName("status")
        var status: Int? = null,
    @SerializedName("extra")
        var extraJson: JsonElement? = null

) : BaseConversationMsg()
