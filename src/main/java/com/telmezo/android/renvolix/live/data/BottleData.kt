/*
 * Carries one bottle's data as Gson maps it from snake_case JSON keys; every property is mutable,
 * so it can be filled or changed after parsing.
 */
package com.telmezo.android.renvolix.live.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.GiftPanelItem

@Keep
data class BottleData(
    @SerializedName("uid")
    var uid: String? = null,
    @SerializedName("seq")
    var seq: String? = null,
    @SerializedName("bottle_id")
    var bottleId: Long? = null,
    @SerializedName("bottle_type")
    var bottleType: Int = 1,
    @SerializedName("target_id")
    var targetId: String? = null,
    @SerializedName("target_type")
    var targetType: String? = "live",
    @SerializedName("target_sub_type")
    var targetSubType: String? = null,
    @SerializedName("gift_id")
    var giftId: Long? = null,
    @SerializedName("gift_id_v2")
    var giftIdV2: Long? = null,
    @SerializedName("expect_amount")
    var expectAmount: Int? = null,
    @SerializedName("expect_coin_amount")
    var expectCoinAmount: Int? = null,
    @SerializedName("current_amount")
    var currentAmount: Int? = 0,
    @SerializedName("current_coin_amount")
    var currentCoinAmount: Int? = 0,
    @SerializedName("expiration")
    var expiration: Long? = null,
    var giftPanelItem: GiftPanelItem? = null)
