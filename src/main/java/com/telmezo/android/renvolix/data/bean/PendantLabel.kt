package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 头像挂件上的文字标签
 */
data class PendantLabel(
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("color")
        val color: String? = null,
        @SerializedName("bgcolor")
        val bgcolor: String? = null
)
