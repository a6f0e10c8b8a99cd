package com.telmezo.android.renvolix.common.karaemoji.emojimanager

import com.google.gson.annotations.SerializedName

/**
 * ClassName: PokeEmojiExtra
 */
data class PokeEmojiExtra
(
        @SerializedName(value = "ad_reward")
        private var adReward: Int? = null,
        @SerializedName(value = "privilege")
        var privilege: Int? = null
) {

}
