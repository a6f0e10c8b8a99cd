/*
 * Request body naming the source and the game; tUid defaults to null, which Gson leaves out unless
 * serializeNulls is set.
 */
package com.telmezo.android.renvolix.luckilyreel.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LuckilyReelSetReceiverReq(
    @SerializedName("source_type") val sourceType: String, // 来源
    @SerializedName("game_name") val gameName: String, // 游戏
    @SerializedName("t_uid") val tUid: String? = null // 指定用户
)
