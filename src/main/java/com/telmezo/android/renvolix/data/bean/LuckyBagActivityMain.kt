/*
 * Holds the display data of a lucky bag activity, which Gson reads from the snake_case JSON keys.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class LuckyBagActivityMain(
        @SerializedName("icon") val icon: String? = null,
        @SerializedName("back_image") val backImage: String? = null,
        @SerializedName("bg_color") val bgColor: String? = null,
        @SerializedName("text") val text: String? = null
)
