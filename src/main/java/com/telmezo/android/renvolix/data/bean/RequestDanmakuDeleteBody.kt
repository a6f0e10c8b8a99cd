/*
 * Request body that carries a list of danmaku id strings under danmaku_ids.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RequestDanmakuDeleteBody(@SerializedName("danmaku_ids") val ids: List<String>)
