/*
 * Gson data class for one sign-in reward, holding display text, an integer status, a receive key
 * and a today flag.
 */
package com.telmezo.android.renvolix.gamepanel.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * headBorderList is read from the "avartar_list" key, and receiveKey uses the same "receive_key"
 * JSON name as GameSignInRequestBean.
 */
@Keep
data class GameSignInRewardItemBean(
    @SerializedName("icon")
    val icon: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("desc")
    val desc: String?,

    @SerializedName("status")
    val status: Int?,

    @SerializedName("receive_key")
    val receiveKey: String?,

    @SerializedName("tag")
    val tag: String?,

    @SerializedName("is_today")
    val isToday: Boolean?,

    @SerializedName("avartar_list")
    val headBorderList: List<GameSignInHeadBorderRewardItemBean>?
)
