package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * An invite to an intimate relation (type 34). status: 0 pending, 1 agreed, 2 timed out or
 * declined by this side, 3 refused.
 */
data class ConversationMsgIntimateRelationInvite(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("color_hex")
    var colorHex: String? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("relation_type")
    var relationType: Int? = null
) : BaseConversationMsg()
