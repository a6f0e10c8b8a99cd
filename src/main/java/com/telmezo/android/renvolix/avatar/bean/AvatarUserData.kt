/*
 * Gson wrapper for the JSON "list" key, holding a nullable list of AvatarPhotoUserBean.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

class AvatarUserData {
    @SerializedName("list")
    var list: List<AvatarPhotoUserBean>? = null
}
