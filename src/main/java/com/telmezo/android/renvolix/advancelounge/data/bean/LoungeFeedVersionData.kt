/*
 * Gson model carrying one is_newbie flag, false by default.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName

data class LoungeFeedVersionData(
    @SerializedName("is_newbie")
    var isNewbie: Boolean = false
)
