/*
 * Describes a live-video message: a nested User owner, an open_url, a room_id, and a cover_url
 * that maps to an ImageInfo object rather than a string.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ConversationMsgVideoLive(
    @SerializedName("owner")
    var owner: User? = null,
    @SerializedName("cover_url")
    var coverUrl: ImageInfo? = null,
    @SerializedName("open_url")
    var openUrl: String? = null,
    @SerializedName("room_id")
    var roomId: String? = null
) : BaseConversationMsg()
