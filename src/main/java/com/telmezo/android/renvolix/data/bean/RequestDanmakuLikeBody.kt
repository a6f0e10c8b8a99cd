/*
 * Request body that pairs a danmaku id string with an integer status, both non-null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RequestDanmakuLikeBody(@SerializedName("danmaku_id") val danmakuId: String,
                                  @SerializedName("status") val status: Int)
