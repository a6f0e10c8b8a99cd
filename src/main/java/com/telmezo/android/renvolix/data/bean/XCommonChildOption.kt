package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 描述: 子选项
 */
data class XCommonChildOption(
        @SerializedName("feedback_id")
        var feedbackId: Int = 0,
        @SerializedName("title")
        var title: String = "",
        @SerializedName("selected")
        var selected: Boolean? = false
)
