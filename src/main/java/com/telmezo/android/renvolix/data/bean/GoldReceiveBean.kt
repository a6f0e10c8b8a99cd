/*
 * Gson target for a JSON object whose fields are all optional, with image parsed as a nested
 * ImageInfo.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * The is_refresh key is read into needRefreshApi as a nullable Int, not a Boolean.
 */
data class GoldReceiveBean (
    @SerializedName("text") val text: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("is_refresh") val needRefreshApi: Int? = null,
    @SerializedName("log_extra") val logExtra: String? = null,
    @SerializedName("btn_text") val btnText: String? = null,
    @SerializedName("image") val image: ImageInfo? = null
)
