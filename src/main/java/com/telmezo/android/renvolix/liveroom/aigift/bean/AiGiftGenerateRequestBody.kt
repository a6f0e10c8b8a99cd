/*
 * Generation request with required keywords, model id and gift id; none can be null.
 */
package com.telmezo.android.renvolix.liveroom.aigift.bean

import com.google.gson.annotations.SerializedName

data class AiGiftGenerateRequestBody (
        val keywords: String,
        @SerializedName("modelid")
        val modelid: Int,
        @SerializedName("gift_id")
        val giftId: Long,
)
