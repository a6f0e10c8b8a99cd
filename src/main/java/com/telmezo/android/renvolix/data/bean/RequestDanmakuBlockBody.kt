/*
 * Request body that Gson writes as JSON with a single danmaku_id string.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RequestDanmakuBlockBody(@SerializedName("danmaku_id") val danmakuId: String)
