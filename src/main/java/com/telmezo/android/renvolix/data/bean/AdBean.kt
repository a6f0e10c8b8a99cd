/*
 * Gson-mapped ad slot entry giving the ad id, a VIP-enabled flag and which cell layout to use, all
 * as strings.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AdBean(
        @SerializedName("ad_id")
        val adId: String? = null,
        @SerializedName("vip_enabled")
        val vipEnable: String? = null,
        @SerializedName("cell_type")
        val cellType: String? = null    // 0 big 1 small
)
