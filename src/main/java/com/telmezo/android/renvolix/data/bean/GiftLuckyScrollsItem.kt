/*
 * Gson-mapped lucky-scroll entry pairing a user with coin and num values, whose identity rests
 * only on txId.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class GiftLuckyScrollsItem(
    @SerializedName("user")
    var user: User,
    @SerializedName("coin")
    var coin: Int = 0,
    @SerializedName("num")
    var num: Int = 0,
    @SerializedName("tx_id")
    var txId: String
) {
    // items are considered equal when they share the same transaction id
    override fun equals(other: Any?): Boolean {
        // user, coin and num are ignored, so two entries sharing a txId compare equal and collapse
        // in sets or distinct().
        return if (other != null && other is GiftLuckyScrollsItem) txId == other.txId else false
    }

    /**
     * Hashing only txId keeps hashCode consistent with equals for hash-based collections.
     */
    override fun hashCode(): Int = txId.hashCode()
}
