/*
 * Gson target for two optional JSON keys; each stays null when its key is absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class GoldPurchaseConfig(
        @SerializedName("default_product_id") val defaultProductId: String? = null,
        @SerializedName("default_channel") val defaultChannel: String? = null
)
