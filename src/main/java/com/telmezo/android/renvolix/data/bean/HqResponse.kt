/*
 * Holds whether the response marks the result as HQ.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class HqResponse(
    @SerializedName("is_hq")
    var isHq: Boolean
)
