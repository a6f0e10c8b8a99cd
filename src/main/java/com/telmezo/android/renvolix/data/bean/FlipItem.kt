/*
 * Gson-mapped pair of a game id and an icon, both nullable.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class FlipItem(@SerializedName("game_id") var gameId: String? = null,@SerializedName("icon") val icon: String? = null)
