/*
 * Holds one billing product that Gson reads from server JSON. Prices are kept as strings and are
 * converted to Int only when read, through NumberUtils. originServerPrice is declared in the class
 * body rather than the constructor, so the generated equals, hashCode, copy and toString leave it
 * out. convertConsumable narrows the product to a Consumable for callers that need only its id,
 * type and open URL.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.NumberUtils

data class BillingProduct(
        @SerializedName("id")val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("duration")val duration: String? = null,
        @SerializedName("standard_price")var standardPrice: String? = null,
        @SerializedName("currency_code") val currencyCode: String? = null,
        @SerializedName("discount_price") var discountPrice: String? = null,
        @SerializedName("level") val level: String? = null,
        @SerializedName("label")val label: String? = null,
        @SerializedName("description")val description: String? = null,
        @SerializedName("group_id")var groupId: String? = null,
        @SerializedName("exchange_info")var exchangeInfo: ExchangeInfo? = null,
        @SerializedName("default_selection")var defaultSelection: Boolean = false,

        var state: Int = -1,
        var currentSubFrom: String? = null,
        @SerializedName("sub_desc") var subDesc: String? = null,
        @SerializedName("level_reward_desc") var levelRewardDesc: String? = null,
        @SerializedName("type") var type: Int? = null,

        @SerializedName("open_url") var openUrl: String? = null,

        @SerializedName("discount_price_per_m") var discountPricePerM: String? = null,

        @SerializedName("product_offers")
        var productOffers: List<BillingProductOffers>? = null,

        //是否需要对用户隐藏
        @SerializedName("need_hide") var needHide: Boolean? = false,

        var isStudent: Boolean = false

) {
    //原始的服务器返回的价格
    var originServerPrice: String? = null

    /** The id is the product's Play product id. */
    val productId: String?
        get() = id

    /**
     * This is recomputed on every read, and a null originServerPrice is passed to parseInt as "0".
     */
    val originServerDiscountPriceToInt: Int
        get() = NumberUtils.parseInt(originServerPrice?:"0")

    /**
     * The same null-to-"0" rule applies here, but to standardPrice instead of discountPrice.
     */
    val standardPriceToInt: Int
        get() = NumberUtils.parseInt(standardPrice?:"0")


    fun convertConsumable(): Consumable {
        return Consumable(productId = id,
                type = type,
                openUrl = openUrl)
    }


}
