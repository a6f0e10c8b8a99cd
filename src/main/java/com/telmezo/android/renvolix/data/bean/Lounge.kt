/*
 * Holds one room as Gson reads it from snake_case JSON keys. Every field is mutable, and because
 * every constructor parameter has a default, a missing key keeps that default.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Nullable fields stay null when their key is absent. anonymousJoin, isRecommend, uiType and
 * onlineNums fall back to false or 0, while text and openUrl fall back to an empty string.
 */
data class Lounge(
        @SerializedName("cover_url")
        var coverUrl: ImageInfo? = null,
        @SerializedName("room_id")
        var roomId: String? = null,
        @SerializedName("room_name")
        var roomName: String? = null,
        @SerializedName("is_owner")
        var isOwner: Boolean? = null,
        @SerializedName("owner")
        var owner: User? = null,
        @SerializedName("anonymous_join")
        var anonymousJoin: Boolean = false,
        @SerializedName("is_recommend")
        var isRecommend: Boolean = false,
        @SerializedName("text")
        var text: String? = "",
        @SerializedName("open_url")
        var openUrl: String? = "",
        @SerializedName("ui_type")
        var uiType: Int = 0,
        @SerializedName("extra")
        var extra: HashMap<String, String>? = null,
        @SerializedName("online_nums")
        var onlineNums: Int = 0,
        @SerializedName("lid")
        var lid: String? = null
) {
    /**
     * Read-only alias that reads anonymousJoin on each access, so it tracks any later change to
     * that field.
     */
    val isUnloginEnter: Boolean
        get() = anonymousJoin
}
