/*
 * Describes one treasure box entry, with Gson mapping each field from its JSON key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ChristmasTreasureBoxItemInfo(
        var type: ChristmasTreasureBoxInfo? = null,
        @SerializedName("num_text") var numText: String = "",
        @SerializedName("item_type") var itemType: Int = 0,
        @SerializedName("gift_id") var giftId: Long = 0,
        @SerializedName("image") var image: String = "",
        @SerializedName("name") var name: String = ""
)
