package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 大图推送奖励信息
 */
class BigPicPushReward(
    @SerializedName("item_id")
    val itemId: Long? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("tag")
    val tag: String? = null,
    @SerializedName("icon")
    val icon: ImageInfo? = null
)
