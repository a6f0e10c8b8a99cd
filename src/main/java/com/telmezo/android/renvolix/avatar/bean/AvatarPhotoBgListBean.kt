/*
 * Background list with the entries and the id string from "used"; both stay null when missing.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

class AvatarPhotoBgListBean {
    @SerializedName(value = "list")
    var list: MutableList<AvatarPhotoBgBean>? = null

    @SerializedName(value = "used")
    var usedId: String? = null
}
