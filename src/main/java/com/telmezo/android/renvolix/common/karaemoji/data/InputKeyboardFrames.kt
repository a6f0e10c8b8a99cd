/*
 * Gson model of a keyboard payload; the JSON keys ids, items and quick_items map to nullable lists
 * that default to null.
 */
package com.telmezo.android.renvolix.common.karaemoji.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class InputKeyboardFrames(
        @SerializedName("ids") val ids: List<String>? = null,
        @SerializedName("items") val items: List<KeyBoardGifBean>? = null,
        @SerializedName("quick_items") val quickItems: List<KeyBoardGifBean>? = null
)
