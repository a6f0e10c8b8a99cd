/*
 * Holds one purchasable item read by Gson from JSON keys, with nullable fields and defaults for
 * absent keys. It converts to a BillingProduct for purchasing and works out a countdown end and
 * tag text from the attached recharge guides. getTagShow prefers the locally set
 * countDownEndTimeStr over guide text.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class Consumable(

    @SerializedName("id") var productId: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("type") var type: Int? = 1,
    @SerializedName("amount") var amount: Int? = 0,
    @SerializedName("standard_price") var standardPrice: String? = null,
    @SerializedName("currency_code") var currencyCode: String? = null,
    @SerializedName("discount_price") var discountPrice: String? = null,
    @SerializedName("label") var label: String? = null,
    @SerializedName("label_start") var labelStart: Long? = 0,
    @SerializedName("label_end") var labelEnd: Long? = 0,
    @SerializedName("description") var description: String? = null,
    @SerializedName("label_sub") var labelSub: String? = null,
    @SerializedName("group_id") var groupId: String? = null,
    @SerializedName("open_url") var openUrl: String? = null,
    @SerializedName("intro_reward_array") var introRewardArray: List<ConsumableIntroReward>? = null,

    @SerializedName("web_discount_price") var webDiscountPrice: String? = null,
    @SerializedName("web_discount_price_int") var webDiscountPriceInt: String? = null,
    @SerializedName("pay_channels") var payChannels: List<ConsumablePayChannel>? = null,
    @SerializedName("paypay_price") var paypayPrice: String? = null,

    @SerializedName("recharge_guide") var rechargeGuide: ConsumableRechargeGuide? = null,
    @SerializedName("need_hide") var needHide: Boolean? = false,
    @SerializedName("recharge_guide_v2") val rechargeGuideV2: RechargeGuideV2? = null
) {

    // Not filled from the constructor; set from outside. When non-blank, getTagShow returns it
    // ahead of any guide text.
    var countDownEndTimeStr: String? = null

    // Carries over only id, type, groupId and openUrl; prices, labels and pay channels are left
    // behind.
    fun convertBillingProduct(): BillingProduct {
        return BillingProduct(
            id = productId,
            type = type,
            groupId = groupId,
            openUrl = openUrl,
        )
    }


    // The v2 guide takes precedence whenever present, even if its countdown is null.
    val countDownEnd: Long?
        get() {
            return if (rechargeGuideV2 != null) rechargeGuideV2.countdown else rechargeGuide?.countdown
        }

    // Shifts countDownEnd by 60 in its own units, for example 1000 becomes 1060; a null countdown
    // stays null.
    val countDownEndMinutesShowOffset: Long?
        get() {
            return countDownEnd?.plus(60)
        }


    // Checks in order: countDownEndTimeStr, then the v2 guide's text, skipping blank values; the
    // v1 guide's text is never used.
    fun getTagShow(): String? {
        if (!countDownEndTimeStr.isNullOrBlank()) {
            return countDownEndTimeStr
        }
        if (!rechargeGuideV2?.text.isNullOrBlank()) {
            return rechargeGuideV2?.text
        }
        return null;
    }
}
