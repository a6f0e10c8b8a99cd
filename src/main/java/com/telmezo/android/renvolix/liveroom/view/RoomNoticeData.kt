/*
 * Gson-parsed room notice: an optional title and content, plus button entries that
 * RoomNoticeDialog reads by position, using only the first two.
 */
package com.telmezo.android.renvolix.liveroom.view

import com.google.gson.annotations.SerializedName

data class RoomNoticeData(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("content")
        val content: String? = null,
        @SerializedName("buttons")
        val buttons: List<NoticeItemData>? = null
)
