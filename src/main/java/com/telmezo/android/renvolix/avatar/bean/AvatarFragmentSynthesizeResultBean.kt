/*
 * Gson-mapped result of a fragment synthesis that describes one produced item by id, type,
 * picture, description, key, gender and name; every field is nullable and defaults to null.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

class AvatarFragmentSynthesizeResultBean(
    @SerializedName("item_id")
    val itemId: Long? = null,
    @SerializedName("item_type")
    val itemType: Int? = null,
    @SerializedName("item_pic")
    val itemPic: ImageInfo? = null,
    @SerializedName("item_desc")
    val itemDesc: String? = null,
    @SerializedName("item_key")
    val itemKey: String? = null,
    @SerializedName("item_gender")
    val itemGender: Int? = null,
    @SerializedName("item_name")
    val itemName: String? = null
)
