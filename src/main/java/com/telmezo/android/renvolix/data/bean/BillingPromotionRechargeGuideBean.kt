/*
 * Carries the title, description and image for a recharge guide, each of which stays null when its
 * JSON key is absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class BillingPromotionRechargeGuideBean(
        @SerializedName("title") val title: String? = null,
        @SerializedName("desc") val desc: String? = null,
        @SerializedName("image") val image: ImageInfo? = null
)
