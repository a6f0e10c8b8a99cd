/*
 * Gson model pairing an image with a countdown value; both stay null when omitted.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class UserGiftRechargeGuide(
        @SerializedName("image") val image: ImageInfo? = null,
        @SerializedName("countdown") val countdown: Long? = null
)
