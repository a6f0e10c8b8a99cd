package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

/**
 * Key "priv_id" maps to a list here, unlike AvatarPhotoBgBean.
 */
class AvatarPhotoActionBean {
    @SerializedName(value = "image")
    var image: ImageInfo? = null

    @SerializedName(value = "priv_id")
    var privIds: MutableList<String>? = null

    // The movement's action id and its resource url (JSON names placeholders).
    @SerializedName(value = "action")
    var action: String? = null

    @SerializedName(value = "url")
    var url: String? = null
}
