/*
 * Top-level json shape for an emoji list: a version string and the images, each read as a
 * PokeEmojiBean.
 */
package com.telmezo.android.renvolix.common.karaemoji.emojimanager

import com.google.gson.annotations.SerializedName

data class PokeEmojiBeanWrapper(
        @SerializedName(value = "version")
        private var version: String? = null,
        @SerializedName(value = "images")
        val images: List<PokeEmojiBean>? = null
)
