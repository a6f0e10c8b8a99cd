package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

class AvatarPhotoBgBean {
    @SerializedName(value = "image")
    var image: ImageInfo? = null

    @SerializedName(value = "priv_id")
    var privId: String? = null

    var isSelected = false;

    /** The background's numeric id (its priv id; -1 when it has none), as the photo page passes it. */
    val id: Int
        get() = privId?.toIntOrNull() ?: -1
}
