/*
 * Gson-mapped billing payload combining subscription entries, user and member data, consumables
 * and several guide, activity, banner and display sections; every field is nullable, so a missing
 * section arrives as null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys, such as subscription for subscriptions and
 * luckyBagActivity for activity_v2; only SerializedName values must match the server.
 */
data class BillingSubscriptionBean(
    @SerializedName("subscriptions")
    val subscription: List<BillingSubscription>? = null,
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("consumables")
    val consumables: List<Consumable>? = null,
    @SerializedName("guide_entry_consumable")
    val coinGuideEntry: BillingGuideEntry? = null,
    @SerializedName("activity")
    val cashGuideActivity: CashGuideActivity? = null,
    @SerializedName("guide_entry_sub")
    val subGuideEntry: BillingGuideEntry? = null,
    @SerializedName("member")
    val member: Member? = null,
    @SerializedName("activity_v2")
    val luckyBagActivity: LuckyBagActivity? = null,
    @SerializedName("consumable_extra_payment")
    val consumableExtra: ConsumableExtra? = null,
    @SerializedName("consumable_song")
    val consumableSongs: Consumable? = null,
    @SerializedName("consumable_banner")
    val consumableBannerExtra: ConsumableBannerExtra? = null,
    @SerializedName("display_entry")
    val displayEntry: RechargeGuideV2? = null
)
