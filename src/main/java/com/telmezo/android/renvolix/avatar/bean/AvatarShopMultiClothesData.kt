/*
 * Gson bean for one clothing item in a shop product, with its key, type, gender, picture, tag
 * icons, description, current and total counts, a synthesized flag and a list of excluded keys.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

/**
 * The identity fields (id, type, key, gender and excluded keys) are read-only, while the picture,
 * counts, synthesized flag, description and icons are var and can change after parsing.
 */
class AvatarShopMultiClothesData (

    @SerializedName("item_id")
    val itemId: Long? = null,

    @SerializedName("item_type")
    val itemType: Int? = null,

    @SerializedName("item_key")
    val itemKey: String? = null,

    @SerializedName("item_pic")
    var itemPic: ImageInfo? = null,

    @SerializedName("item_cur")
    var itemCurrent: Int? = null,

    @SerializedName("item_total")
    var itemTotal: Int? = null,

    @SerializedName("is_synthesized")
    var isSynthesized: Boolean? = null,

    @SerializedName("item_gender")
    val itemGender: Int? = null,

    @SerializedName("item_desc")
    var itemDesc: String? = null,

    @SerializedName("item_tag")
    var itemTag: ImageInfo? = null,

    @SerializedName("left_icon")
    var leftIcon: ImageInfo? = null,

    @SerializedName("excluded_keys")
    val excludedKeys: List<String>? = null


)
