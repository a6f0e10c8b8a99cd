/*
 * Gson bean for one activity banner, holding an id, the URL it opens and an icon image; each field
 * defaults to null when its key is missing.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

class AvatarShopActivityBannerData (

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("open_url")
    val openUrl: String? = null,

    @SerializedName("icon")
    val icon: ImageInfo? = null
)
