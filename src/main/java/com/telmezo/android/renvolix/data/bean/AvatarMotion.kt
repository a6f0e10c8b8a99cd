/*
 * Gathers an avatar's motion settings as mapped by Gson: nested animate, camera and component
 * config objects, and plain strings for the profile, wave, lounge and card animations. Every field
 * defaults to null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AvatarMotion(
    @SerializedName("animate")
    var avatarAnimate: AvatarAnimate? = null,
    @SerializedName("camera")
    var avatarCamera: AvatarCamera? = null,
    @SerializedName("profile_animation")
    var profileAnimate: String? = null,
    @SerializedName("wave_animation")
    var waveAnimate: String? = null,

    @SerializedName("lounge_animation")
    var loungeAnimation: String? = null,

    @SerializedName("card_animation")
    var cardAnimation: String? = null,

    @SerializedName("component_config")
    var componentConfig: ComponentConfig? = null
)
