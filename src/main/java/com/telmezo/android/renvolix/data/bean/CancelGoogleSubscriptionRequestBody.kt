/*
 * Gson request body holding only the poke_txid value, null by default.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class CancelGoogleSubscriptionRequestBody (
        @SerializedName("poke_txid")
        val pokeTxid: String? = null
)
