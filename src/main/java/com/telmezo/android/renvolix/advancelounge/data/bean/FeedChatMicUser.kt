/*
 * Holds one user on a mic in a feed room entry, read from JSON by Gson under the SerializedName
 * keys; FeedRoomInfo keeps a list of these in chatMicUsers.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.SimpleUser

/**
 * Only user has no default; isShowSoundWare and soundWavePrivId are nullable, so readers must
 * handle null as well as the -2 default.
 */
data class FeedChatMicUser(
        @SerializedName("user")
        var user: SimpleUser,
        @SerializedName("is_big_avatar")
        var isBigAvatar: Boolean = false,
        @SerializedName("is_show_sound_wave")
        var isShowSoundWare:Boolean? = false,  //true=显示声浪 false=不显示
        @SerializedName("sound_wave_priv_id")
        var soundWavePrivId:Int? = -2  //声浪ID
)
