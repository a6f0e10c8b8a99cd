/*
 * Gson-decoded set of three optional IntroConfig blocks for consumable recharge, consumable gifts
 * and subscription discounts; any missing key leaves its property null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MemberSaleConfig(
    @SerializedName("consumable_recharge_intro")
    val consumableRechargeIntro: IntroConfig? = null,
    @SerializedName("consumable_gift_intro")
    val consumableGiftIntro: IntroConfig? = null,
    @SerializedName("sub_discount_intro")
    val subDiscountIntro: IntroConfig? = null
)
