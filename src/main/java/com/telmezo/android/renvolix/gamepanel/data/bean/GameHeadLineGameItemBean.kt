/*
 * Gson model for one headline entry, whose JSON "content" and "icon" strings may each be null.
 */
package com.telmezo.android.renvolix.gamepanel.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GameHeadLineGameItemBean(
    @SerializedName("content")
    val content: String?,
    @SerializedName("icon")
    val icon: String?
) {


}
