/*
 * One purchasable member card option, tying a gift id to its duration, cost, card name and display
 * name.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

class MemberDurationCard(
        @SerializedName("gift_id")
        val giftId: Long,
        val duration: Int,
        val cost: Int,
        @SerializedName("card_name")
        val cardName: String,
        @SerializedName("display_name")
        val displayName: String
)
