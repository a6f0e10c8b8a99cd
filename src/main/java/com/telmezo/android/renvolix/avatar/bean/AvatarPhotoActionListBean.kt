/*
 * Gson wrapper whose "list" key holds the photo action entries.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

class AvatarPhotoActionListBean {
    @SerializedName(value = "list")
    var list: MutableList<AvatarPhotoActionBean>? = null
}
