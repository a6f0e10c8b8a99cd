/*
 * Gson wrapper holding the gift configuration read from the gift_new_config key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.gift.GiftConfig

data class GiftConfigContainer(
    @SerializedName("gift_new_config")
    val giftConfig: GiftConfig? = null
)
