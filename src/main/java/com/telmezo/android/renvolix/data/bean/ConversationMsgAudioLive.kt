/*
 * Carries a live-room conversation message payload, which Gson fills from JSON through the
 * @SerializedName keys.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable with a null default, so an absent key stays null; coverUrl is an
 * ImageInfo object, not a string.
 */
data class ConversationMsgAudioLive(
        @SerializedName("owner")
        var owner: User? = null,
        @SerializedName("notice")
        var notice: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("room_id")
        var roomId: String? = null,
        @SerializedName("cover_url")
        var coverUrl: ImageInfo? = null,
        @SerializedName("room_name")
        var roomName: String? = null,
        @SerializedName("owner_name")
        var ownerName: String? = null,
        @SerializedName("open_url")
        var openUrl: String? = null,
        @SerializedName("live_type")
        var liveType: Int? = null
) : BaseConversationMsg()
