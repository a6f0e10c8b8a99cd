/*
 * Gson model for one item in the avatar shop. Every field defaults to null, so a key missing from
 * the JSON leaves that field null. The ownership flags, the tag icon and the gift list are var and
 * can be changed after parsing. AvatarShopSinglePart.hasNewTag looks at each item's tagIcon to
 * decide whether the part shows a new tag.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

class AvatarShopSingleItem(
        @SerializedName("priv_key")
        val privKey: String? = null,
        @SerializedName("priv_id")
        val privId: String? = null,
        @SerializedName("image")
        val image: ImageInfo? = null,
        @SerializedName("sex_type")
        val sexType: Int? = null,
        @SerializedName("is_has")
        var isHas: Boolean? = null,
        @SerializedName("opposite_has")
        var oppositeHas: Boolean? = null,
        @SerializedName("grade_icon")
        val gradeIcon: ImageInfo? = null,
        @SerializedName("tag_icon")
        var tagIcon: ImageInfo? = null,
        @SerializedName("gift")
        var gift: List<AvatarShopGiftButtonBean>? = null
)
