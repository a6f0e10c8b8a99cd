package com.ixnenex.karagame.business.entity

import com.google.gson.annotations.SerializedName

/** The server's reply to an uploaded take: where it is kept and its size. */
data class UploadResult(
    @SerializedName("url") var url: String? = null,
    @SerializedName("size") var size: Long = 0
)
