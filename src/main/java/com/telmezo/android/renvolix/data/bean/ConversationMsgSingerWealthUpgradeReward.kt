/*
 * Describes one reward in a wealth-upgrade message, which Gson parses from the JSON keys named in
 * SerializedName.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null; buttonStatus and desc are vars, and imageLight
 * reads the mixed-case key image_Light.
 */
class ConversationMsgSingerWealthUpgradeReward(
        @SerializedName("privilege_id") val privilegeId: Long? = null,
        @SerializedName("privilege_key") val privilegeKey: String? = null,
        @SerializedName("image") val image: ImageInfo? = null,
        @SerializedName("image_Light") val imageLight: ImageInfo? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("type") val type: Int? = null,
        @SerializedName("button_status") var buttonStatus: Int? = null,
        @SerializedName("desc") var desc: String? = null,
        @SerializedName("open_url") val openUrl: String? = null)
