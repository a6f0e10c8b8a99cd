/*
 * Holds a game message payload that Gson fills from JSON, mapping each snake_case key, such as
 * game_mode or open_url, onto a camelCase property through SerializedName.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property has a null default, so Kotlin emits a no-argument constructor for Gson, and keys
 * absent from the JSON stay null.
 */
data class ConversationMsgSudGame(
    @SerializedName("game_mode")
    var gameMode: String? = null,
    @SerializedName("room_id")
    var roomId: String? = null,
    @SerializedName("game_name")
    var gameName: String? = null,
    @SerializedName("game_show_mode")
    var gameShowMode: String? = null,
    @SerializedName("game_show_name")
    var gameShowName: String? = null,
    @SerializedName("open_url")
    var openUrl: String? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @SerializedName("cnt")
    var cnt: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("content")
    var content: String? = null
) : BaseConversationMsg()
