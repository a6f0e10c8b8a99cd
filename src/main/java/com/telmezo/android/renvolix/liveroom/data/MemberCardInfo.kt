/*
 * Describes member card options: duration cards, preset blessing texts and an open URL, all
 * nullable, with contentMaxLength defaulting to 35.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

class MemberCardInfo(
        @SerializedName("member_duration_card_list")
        val memberDurationCardList: List<MemberDurationCard>? = null,
        val blessings: List<String>? = null,
        @SerializedName("open_url")
        val openUrl: String? = null,
        @SerializedName("content_max_length")
        val contentMaxLength: Int = 35
)
