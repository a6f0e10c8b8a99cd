/*
 * Maps the JSON key poke_txid to pokeTxid, which is nullable and defaults to null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class CreateGoogleSubscription(
    @SerializedName("poke_txid") val pokeTxid: String? = null,
)
