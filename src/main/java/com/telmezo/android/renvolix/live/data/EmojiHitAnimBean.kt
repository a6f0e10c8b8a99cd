/*
 * A mutable holder whose fields all default to null. Every field except emoji has an explicit Gson
 * key, so Gson maps emoji under its Kotlin field name.
 */
package com.telmezo.android.renvolix.live.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.data.bean.User

import java.util.ArrayList

class EmojiHitAnimBean(
    var emoji: PokeEmojiBean? = null,

    @SerializedName("users") var users: ArrayList<User>? = null,

    @SerializedName("gif_id") var giftId: Long? = null,

    @SerializedName("combo_action") var comboAction: Int? = null,
    @SerializedName("like_count") var likeCount: Int? = null,
    @SerializedName("like_count_limit") var likeCountLimit: Int? = null,
)
