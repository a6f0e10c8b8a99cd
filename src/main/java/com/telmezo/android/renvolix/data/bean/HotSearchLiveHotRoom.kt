/*
 * Gson model for one hot live room in search results, mapping snake_case JSON keys onto nullable
 * fields that stay null when a key is absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class HotSearchLiveHotRoom (

        @SerializedName("uid") var uid: String? = null,
        @SerializedName("user") var user: User? = null,
        @SerializedName("avatar_url") var avatarUrl: ImageInfo? = null,
        @SerializedName("room_id") var roomId: String? = null,
        @SerializedName("position") var position: Int? = null,
        @SerializedName("open_url") var openUrl: String? = null
)
