/*
 * Gson target for one clothing entry keyed by priv_key, with cur and total counts and a picture;
 * every field may be null.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

class AvatarClothesData(
        @SerializedName("priv_key")
        val privKey: String? = null,
        @SerializedName("cur")
        val cur: Int? = null,
        @SerializedName("total")
        val total: Int? = null,
        @SerializedName("part_pic")
        val partPic: ImageInfo? = null
)
