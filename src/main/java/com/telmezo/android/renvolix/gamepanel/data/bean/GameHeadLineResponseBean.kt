/*
 * Gson response holding a nullable list of GameHeadLineGameItemBean entries under "content_list"
 * and a nullable numeric "countdown".
 */
package com.telmezo.android.renvolix.gamepanel.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GameHeadLineResponseBean(
    @SerializedName("content_list")
    val contentList: List<GameHeadLineGameItemBean>?,
    @SerializedName("countdown")
    val countdown: Long?
) {


}
