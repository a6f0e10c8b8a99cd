/*
 * Purchase context read by Gson from snake_case keys; the constructor defaults scene and source id
 * to empty strings and the other fields to null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ServerPurchasePayload(
        @SerializedName("pay_scene")
        val payScene: String = "",
        @SerializedName("pay_source_id")
        val paySourceID: String = "",
        @SerializedName("pay_song_id")
        val paySongID: Long? = null,
        @SerializedName("pay_guide_recharge")
        val payGuideRecharge: Int? = null,
        @SerializedName("use_product_detail")
        val useProductDetail: Boolean? = null
)
