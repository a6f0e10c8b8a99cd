/*
 * Gson-mapped gift item description with four optional strings; a key missing from the JSON leaves
 * its field null.
 */
package com.telmezo.android.renvolix.common.gift

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GiftItemDesc(
    @SerializedName("default")
    val default: String? = null,

    @SerializedName("lounge")
    val lounge: String? = null,
    @SerializedName("task_count")
    val taskCount: String? = null,

    @SerializedName("live")
    val live: String? = null
)
