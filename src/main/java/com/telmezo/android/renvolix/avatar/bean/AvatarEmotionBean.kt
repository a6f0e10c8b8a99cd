/*
 * Gson-mapped avatar emotion entry; because every parameter has a default, Kotlin emits a no-arg
 * constructor, so absent fields keep these defaults.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

data class AvatarEmotionBean(
    @SerializedName("priv_id")
    val privId: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("gif_url")
    val gifUrl: String = "",
    @SerializedName("image")
    val image: ImageInfo? = null,
    @SerializedName("is_update")
    val isUpdate: Boolean? = false,
    @SerializedName("is_has")
    val isHas: Boolean? = false
)
