package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

class AvatarPhotoBgBean {
    @SerializedName(value = "image")
    var image: ImageInfo? = null

    @SerializedName(value = "priv_id")
    var privId: String? = null

    var isSelected = false;
}
