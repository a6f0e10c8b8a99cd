/*
 * Pairs a base id with an offer id, both optional strings read from each product_offers entry.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class BillingProductOffers (
        @SerializedName("base_id")val baseId: String? = null,
        @SerializedName("offer_id")val offerId: String? = null
)
