/*
 * Holds room settings mapped by Gson, with mutable fields so they can be set after construction;
 * push defaults to false and authPolicy to 3.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CreateDefaultRoom(
    @SerializedName("background")
    var background: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("push")
    var push: Boolean = false,
    @SerializedName("auth_policy")
    var authPolicy: Int = 3,
    @SerializedName("game_type")
    var gameType: Int? = null,
)
