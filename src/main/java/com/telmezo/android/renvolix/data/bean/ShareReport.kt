/*
 * Result of reporting a share; giftCount stays 0 when the key is absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ShareReport(
        @SerializedName("gift_incr_cnt") var giftCount: Int = 0
)
