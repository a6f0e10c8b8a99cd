/*
 * Gson model holding one Long count, which is zero unless the JSON supplies it.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CommonCountResponse(
    @SerializedName("sp_effect_ai_mv_cnt")
    val sp_effect_ai_mv_cnt: Long = 0,
)
