/*
 * Gson reads these nullable fields from JSON; as a plain class it has no data-class equals or
 * copy.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class ConsumableRechargeGuide(
        @SerializedName("type")
        val type: Int? = null,
        @SerializedName("id")
        val id: Long? = null,
        @SerializedName("count")
        val count: Int? = null,
        @SerializedName("countdown")
        val countdown: Long? = null
)
