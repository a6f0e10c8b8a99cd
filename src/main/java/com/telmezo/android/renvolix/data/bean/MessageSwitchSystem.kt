/*
 * Gson model of per-category system message switches plus a master one; each nullable Int stays
 * null, not zero, when its key is missing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Two fields keep snake_case names matching their JSON keys.
 */
data class MessageSwitchSystem(
        @SerializedName("master") var master: Int? = null,
        @SerializedName("follow") var follow: Int? = null,
        @SerializedName("chat") var chat: Int? = null,
        @SerializedName("comment") var comment: Int? = null,
        @SerializedName("gift") var gift: Int? = null,
        @SerializedName("publish") var publish: Int? = null,
        @SerializedName("lounge") var lounge: Int? = null,
        @SerializedName("new_song_reminder") var new_song_reminder: Int? = null,
        @SerializedName("general_voice_reminder") var general_voice_reminder: Int? = null
)
