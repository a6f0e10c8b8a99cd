/*
 * Carries the is_guide integer from JSON, which is null when absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RechargeGuideResponse(
    @SerializedName("is_guide")
    var isGuide: Int? = null
)
