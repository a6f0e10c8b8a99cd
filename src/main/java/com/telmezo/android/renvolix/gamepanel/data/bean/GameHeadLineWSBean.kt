/*
 * Gson model for one headline entry mapped from the "content" and "icon" keys, both nullable.
 */
package com.telmezo.android.renvolix.gamepanel.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GameHeadLineWSBean(
    @SerializedName("content")
    val content: String?,
    @SerializedName("icon")
    val icon: String?
) {
}
