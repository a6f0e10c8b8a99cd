/*
 * Holds one levelling task parsed from JSON: a key, current and total experience as nullable Ints,
 * a description and extra text, each null when absent.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName

class LoungeDetailLevelTask (
        @SerializedName("key") val key: String? = null,
        @SerializedName("current_exp") val currentExp: Int? = null,
        @SerializedName("total_exp") val totalExp: Int? = null,
        @SerializedName("desc") val desc: String? = null,
        @SerializedName("extra") val extra: String? = null
)
