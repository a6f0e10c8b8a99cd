/*
 * Gson maps the JSON keys "viewed" and "count_down" onto these two non-null fields.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ViewTask(
        @SerializedName("viewed") var viewed: Boolean,
        @SerializedName("count_down") var countdown: Int
)
