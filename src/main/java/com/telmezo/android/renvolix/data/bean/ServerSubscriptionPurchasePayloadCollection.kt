/*
 * Wraps a string-keyed map of ServerSubscriptionPurchasePayload entries read from the data key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class ServerSubscriptionPurchasePayloadCollection(
        @SerializedName("data")
        val data: HashMap<String, ServerSubscriptionPurchasePayload>? = null
)
