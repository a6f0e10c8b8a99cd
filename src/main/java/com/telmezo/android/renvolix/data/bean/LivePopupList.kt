/*
 * Wraps the popup configs under the JSON key pops; it is null by default.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class LivePopupList(
        @SerializedName("pops")
        val pops: List<LivePopupConfig>? = null
)
