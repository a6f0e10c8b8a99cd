/*
 * Gson-mapped tag settings: an event id, a show flag and four optional label texts for the shop
 * entrance, shop tab, gift tab and capsule toy.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

/**
 * isShowTag is a nullable Boolean, so a missing key (null) is not the same as false.
 */
class AvatarOuterTag(
    @SerializedName(value = "evt_id")
    val evtId: String? = null,
    @SerializedName(value = "is_show_tag")
    val isShowTag: Boolean? = null,
    @SerializedName(value = "avatar_tag_text_shop_entrance")
    val shopEntranceText: String? = null,
    @SerializedName(value = "avatar_tag_text_shop_tab")
    val shopEquipmentTabText: String? = null,
    @SerializedName(value = "avatar_tag_text_gift_tab")
    val giftTabText: String? = null,
    @SerializedName(value = "avatar_tag_text_capsule_toy")
    val capsuleToyText: String? = null
)
