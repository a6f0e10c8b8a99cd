/*
 * Gson-mapped detail of an egg gift: award lists and user info for giver and receiver, a title,
 * and a detail type, where a value of 1 marks a single gift.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

class AvatarClothesEggDetailBean(
        @SerializedName("giver_award")
        val giverAward: List<AvatarClothesEggDetailAward>? = null,
        @SerializedName("receiver_award")
        val receiverAward: List<AvatarClothesEggDetailAward>? = null,
        @SerializedName("giver_info")
        val giverInfo: User? = null,
        @SerializedName("receiver_info")
        val receiverInfo: User? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("detail_type")
        val detailType: Int? = null) {
    val isSingleGift: Boolean
        get() = detailType == 1

    @JvmName("isSingleGiftCall")
    fun isSingleGift(): Boolean = isSingleGift
}
