/*
 * Holds one member card transfer from a sender to a receiver, with its date, message content,
 * amount, month count and card name, each read from a snake_case JSON key.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

class MemberCardDetail(
        @SerializedName("sender") val sender: User,
        @SerializedName("receiver") val receiver: User,
        @SerializedName("tx_date") val txDate: Long,
        @SerializedName("member_card_content") val memberCardContent: String,
        @SerializedName("amount") val amount: Int,
        @SerializedName("month") val month: Int,
        @SerializedName("card_name") val cardName: String
) {
}
