package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 问卷调查
 */
data class InstallQuestionnaire(
    @SerializedName("url") val url: String? = null,
    @SerializedName("alert_immediately") val alertImmediately: Int? = 0
)
