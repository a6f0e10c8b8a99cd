/*
 * Holds the user's display name from the "screen_name" key.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

class AvatarPhotoUserBean {
    @SerializedName(value = "screen_name")
    var screenName:String? = null
}
