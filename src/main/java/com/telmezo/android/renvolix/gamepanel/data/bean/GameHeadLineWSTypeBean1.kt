/*
 * Gson payload with a nullable "countdown"; the JSON key "content" fills the property named list,
 * not a property named content.
 */
package com.telmezo.android.renvolix.gamepanel.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GameHeadLineWSTypeBean1(
    @SerializedName("countdown")
    val countdown: Long?,
    @SerializedName("content")
    val list: List<GameHeadLineWSBean>?
)
