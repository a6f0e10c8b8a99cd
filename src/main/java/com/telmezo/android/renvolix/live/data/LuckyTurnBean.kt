/*
 * Gson-mapped display data: title, subtitle, image, button text and a URL to open. Every field is
 * nullable with a null default.
 */
package com.telmezo.android.renvolix.live.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

class LuckyTurnBean(
    @SerializedName("title") val title: String? = null,
    @SerializedName("sub_title") val subTitle: String? = null,
    @SerializedName("image") val image: ImageInfo? = null,
    @SerializedName("btn_text") val btnText: String? = null,
    @SerializedName("open_url") val openUrl: String? = null,
)
