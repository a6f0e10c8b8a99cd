/*
 * Gson request body with a single "toggle" flag, which is false when constructed without an
 * argument.
 */
package com.telmezo.android.renvolix.gamepanel.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GameHideRequestBean(
    @SerializedName("toggle")
    val toggle: Boolean = false
){

}
