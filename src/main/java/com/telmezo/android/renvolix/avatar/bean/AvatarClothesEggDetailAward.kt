/*
 * Gson target for one award, naming a fragment by id and index and an element by key and id, plus
 * a picture.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

/**
 * Every property defaults to null, so readers must null-check each.
 */
class AvatarClothesEggDetailAward(
        @SerializedName("fragment_id")
        val fragmentId: String? = null,
        @SerializedName("fragment_index")
        val fragmentIndex: Int? = null,
        @SerializedName("pic")
        val pic: ImageInfo? = null,
        @SerializedName("element_key")
        val elementKey: String? = null,
        @SerializedName("element_id")
        val elementId: Long? = null)
