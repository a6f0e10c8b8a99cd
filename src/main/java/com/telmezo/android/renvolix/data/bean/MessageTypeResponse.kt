/*
 * Gson-mapped message-type reply carrying type entries, banners and an unread total; the lists may
 * be null and the total starts at 0.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MessageTypeResponse(
    @SerializedName("list")
    var list: List<MessageType>? = null,

    @SerializedName("banners")
    var banners: List<MessageTypeBanner>? = null,

    @SerializedName("total_unread")
    var totalUnread: Int = 0
)
