/*
 * Gson bean for one gift purchase button, holding the gift id, amount and display amount, price,
 * tag, type codes, button text and a buy-type id.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so any key missing from the JSON stays null.
 */
class AvatarShopGiftButtonBean (

    @SerializedName("gift_id")
    val giftId: Long? = null,

    @SerializedName("amount")
    val amount: Int? = null,

    @SerializedName("tag")
    val tag: String? = null,

    @SerializedName("amount_display")
    val amountDisplay: Int? = null,

    @SerializedName("price")
    val price: Int? = null,

    @SerializedName("type")
    val type: Int? = null,

    @SerializedName("button_text")
    val buttonText: String? = null,

    @SerializedName("buy_type_id")
    val buyTypeId: String? = null,

    @SerializedName("gift_type")
    val giftType: Int? = null
)
