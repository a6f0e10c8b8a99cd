/*
 * Holds integer on/off switches and optional default URLs for 3D-avatar features, with each field
 * filled by Gson from the JSON key in its annotation.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Five switches are required constructor arguments, while chatSwitch defaults to 1 and the three
 * URLs and dmCid default to null when a Kotlin caller leaves them out.
 */
data class Avatar3dSwitch(

    @SerializedName("clothes_switch")
    var clothesSwitch:Int,

    @SerializedName("effect_switch")
    var effectSwitch:Int,

    @SerializedName("group_photo_switch")
    var groupPhotoSwitch:Int,

    @SerializedName("clothes_default_url")
    var clothesUrl:String? = null,

    @SerializedName("effect_default_url")
    var effectUrl:String? = null,

    @SerializedName("group_photo_default_url")
    var photoUrl:String? = null,

    @SerializedName("profile_switch")
    var profileSwitch:Int,

    @SerializedName("usercard_switch")
    var userCardSwitch:Int,

    @SerializedName("dm_switch")
    var chatSwitch:Int = 1,

    @SerializedName("dm_cid")
    var dmCid:String? = null
)
