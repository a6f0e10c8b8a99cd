/*
 * Gson maps each listed JSON key onto its nullable property, so any key missing from the payload
 * leaves that property null.
 */
package com.telmezo.android.renvolix.live.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

data class LivePullNewResponse(
    @SerializedName("no_charge_count")
    var noChargeCount: Long?,
    @SerializedName("reward_coin_cnt")
    var rewardCoinCnt: Long?,
    @SerializedName("items")
    var items: List<LivePullNewItem>?,
    @SerializedName("pagination")
    var pagination: Pagination?,
    @SerializedName("open_url")
    var openUrl: String?
)
