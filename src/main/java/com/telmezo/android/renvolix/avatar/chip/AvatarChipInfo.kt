/*
 * Gson model of the chip payload: a fragment count plus exchangeable items.
 */
package com.telmezo.android.renvolix.avatar.chip

import com.google.gson.annotations.SerializedName

class AvatarChipInfo {
    @SerializedName("fragments_num")
    var fragmentsNum: Int = 0

    @SerializedName("items")
    val items: List<AvatarChipItem>? = null
}
