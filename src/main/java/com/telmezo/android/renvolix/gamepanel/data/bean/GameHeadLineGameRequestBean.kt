/*
 * Gson request body naming a game by its "gameid" and a "source" string, both required non-null.
 */
package com.telmezo.android.renvolix.gamepanel.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GameHeadLineGameRequestBean(
    @SerializedName("gameid")
    val gameid: String,
    @SerializedName("source")
    val source: String
) {

}
