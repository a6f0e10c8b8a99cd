/*
 * Holds optional open URLs that Gson parses from the keys default, lounge and live. An absent key
 * leaves that field null.
 */
package com.telmezo.android.renvolix.common.gift

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GiftItemOpenUrl(
        @SerializedName("default") val default: String? = null,
        @SerializedName("lounge") val lounge: String? = null,
        @SerializedName("live") val live: String? = null
)
