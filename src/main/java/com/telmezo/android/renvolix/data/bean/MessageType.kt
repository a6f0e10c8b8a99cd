/*
 * Gson model for one message category entry: display name, icon, preview content, unread count,
 * latest timestamp, type and open link.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * A missing count or timestamp reads as 0.
 */
data class MessageType(
        @SerializedName("display_name") var displayName: String?,
        @SerializedName("icon_url") var icon_url: String?,
        @SerializedName("content") var content: String?,
        @SerializedName("unread_msg_count") var unreadMsgCount: Int = 0,
        @SerializedName("latest_timestamp") var timestamp: Long = 0L,
        @SerializedName("type") var type: String?,
        @SerializedName("open_url") var openUrl: String?,
        @SerializedName("item_id") var itemId: String?
)
