/*
 * Wraps a description and a list of activity items, each null when absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class LuckyBagActivity(
        @SerializedName("desc")
        val desc: String? = null,
        @SerializedName("activity_arr")
        val activityArray: List<LuckyBagActivityItem>? = null

)
