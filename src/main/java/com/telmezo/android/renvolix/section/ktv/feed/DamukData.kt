/*
 * Holds one Gson-mapped entry: an optional text content and the optional User attached to it.
 */
package com.telmezo.android.renvolix.section.ktv.feed

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

data class DamukData(
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("user")
    val user: User? = null,
)
