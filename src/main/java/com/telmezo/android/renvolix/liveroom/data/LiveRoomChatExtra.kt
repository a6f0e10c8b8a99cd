/*
 * Holds optional Gson-parsed extras of a live-room chat message; every field is nullable, so
 * callers must handle absent keys.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class LiveRoomChatExtra(
    @SerializedName("more_open_url")
    var moreOpenUrl: String?,
    @SerializedName("more_text")
    var moreText: String?,
    @SerializedName("url_ver_android")
    var urlVerAndroid: String?,
    @SerializedName("more_is_splicing")
    var moreIsSplicing: Boolean?
)
