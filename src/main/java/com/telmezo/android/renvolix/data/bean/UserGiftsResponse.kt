/*
 * Holds one parsed gift response. Gson binds each field to the JSON key in its SerializedName, and
 * tab items, the paid flag, activity, wealth hierarchy and tips are nullable.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class UserGiftsResponse(
    @SerializedName("data") var tabItems: List<UserGiftTabItemData>?,
    @SerializedName("wallet") var wallet: Wallet,
    @SerializedName("paid_closed") var paidClosed: Boolean?,
    @SerializedName("activity") var activity: UserGiftImageData?,
    @SerializedName("wealth_hierarchy") var wealthHierarchy: UserWealthHierarchyData?,
    @SerializedName("tips") var tips: GiftTips?,
    @SerializedName("recharge_guide") var rechargeGuide: UserGiftRechargeGuide? = null
)
