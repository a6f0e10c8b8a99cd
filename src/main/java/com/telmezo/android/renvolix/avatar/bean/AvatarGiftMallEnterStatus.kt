/*
 * Gson-mapped gift mall entry status; each field is nullable, so an absent key stays null rather
 * than false.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

class AvatarGiftMallEnterStatus(
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("new_right_point")
    val newRightPoint: Boolean? = null,
    @SerializedName("tag_icon")
    val tagIcon: ImageInfo? = null
)
