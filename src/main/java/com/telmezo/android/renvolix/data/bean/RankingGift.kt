/*
 * Holds one Gson-mapped ranking entry: a user, a uid, relation and gift-type codes that default to
 * zero, and optional extras, extending BaseGiftCount.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class RankingGift(
        @SerializedName("uid")
        val uid: String? = null,
        @SerializedName("user")
        val user: User? = null,
        @SerializedName("relation")
        val relation: Int = 0,
        @SerializedName("prior_display_gift_type")
        val priorDisplayGiftType: Int = 0,
        @SerializedName("extra")
        val extra: RankingGiftExtra? = null
) : BaseGiftCount()
