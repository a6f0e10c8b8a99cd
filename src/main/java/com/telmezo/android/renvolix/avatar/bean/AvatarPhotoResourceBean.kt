/*
 * Combines the action list, background list and user data read from "action", "bg" and "user";
 * each may be null.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

class AvatarPhotoResourceBean {
    @SerializedName(value = "action")
    var action: AvatarPhotoActionListBean? = null

    @SerializedName(value = "bg")
    var bg: AvatarPhotoBgListBean? = null

    @SerializedName(value = "user")
    var user: AvatarUserData? = null
}
