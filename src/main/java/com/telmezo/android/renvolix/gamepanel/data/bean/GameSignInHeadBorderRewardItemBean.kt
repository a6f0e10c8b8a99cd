/*
 * Gson data class for one reward option, keyed by "priv_id" and "priv_key", with icon, name, desc
 * and tag.
 */
package com.telmezo.android.renvolix.gamepanel.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * selected and itemWidth have no SerializedName, so Gson maps them by their own names, and as data
 * class properties they count in equals and hashCode.
 */
@Keep
data class GameSignInHeadBorderRewardItemBean(
    @SerializedName("priv_id")
    val privId: Int?,

    @SerializedName("icon")
    val icon: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("desc")
    val desc: String?,

    @SerializedName("priv_key")
    val privKey: String?,

    @SerializedName("tag")
    val tag: String?,

    var selected: Boolean? = null,
    var itemWidth: Int? = null
)
