package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 提交推送选项请求体（大图）
 */
class BigPicPushRequestBody(
    @SerializedName("status")
    val status: Int
)
