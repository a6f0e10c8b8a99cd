/*
 * Describes a room carried in a conversation message, mapped from JSON keys; as a
 * BaseConversationMsg it can be used wherever that type is expected.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * The cover_url key maps to an ImageInfo, so Gson reads it as an object rather than a plain
 * string.
 */
data class ConversationMsgRoom(
        @SerializedName("owner") var owner: User? = null,
        @SerializedName("notice") var notice: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("text") var text: String? = null,
        @SerializedName("room_id") var roomId: String? = null,
        @SerializedName("cover_url") var coverUrl: ImageInfo? = null,
        @SerializedName("room_name") var roomName: String? = null,
        @SerializedName("owner_name") var ownerName: String? = null,
        @SerializedName("open_url") var openUrl: String? = null,
        @SerializedName("room_type") var roomType: Int? = null,
        @SerializedName("server_log_extra") var serverLogExtra: String? = null
) : BaseConversationMsg()
