/*
 * A request body pairing an aigc id with an aigc gid, which Gson serializes under the keys aigc_id
 * and aigc_gid.
 */
package com.telmezo.android.renvolix.liveroom.aigift.bean

import com.google.gson.annotations.SerializedName

data class AiGiftReGenerateRequestBody(
    //aigc的id
    @SerializedName("aigc_id")
    val aigcId: String,
    //aigc的gid
    @SerializedName("aigc_gid")
    val aigcGid: String,
)
