/*
 * Wrapper whose config key holds camera settings, starting as a fresh default.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

class AvatarCameraConfigData {
    @SerializedName("config")
    var config: AvatarCameraConfig = AvatarCameraConfig()
}
