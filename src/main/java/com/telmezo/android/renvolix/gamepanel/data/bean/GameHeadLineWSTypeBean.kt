/*
 * Gson envelope pairing an integer "type" with a GameHeadLineWSTypeBean1 "data" payload, either of
 * which may be null.
 */
package com.telmezo.android.renvolix.gamepanel.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GameHeadLineWSTypeBean(
    @SerializedName("type")
    val type: Int?,
    @SerializedName("data")
    val data: GameHeadLineWSTypeBean1?
)
