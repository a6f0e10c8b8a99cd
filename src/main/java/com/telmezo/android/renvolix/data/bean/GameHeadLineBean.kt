/*
 * Gson fills three nullable integers from snake_case keys; as a plain class, it compares by
 * reference.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class GameHeadLineBean(
    @SerializedName("interval")
    val interval: Int? = null,
    @SerializedName("game_gold")
    val gameGold: Int? = null,
    @SerializedName("global_gold")
    val globalGold: Int? = null
)
