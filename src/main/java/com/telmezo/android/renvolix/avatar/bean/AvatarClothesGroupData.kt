/*
 * Gson-mapped suit group: a name, the cur and total values, the suit id, picture and description,
 * and the AvatarClothesData items it contains; every field is nullable and defaults to null.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

class AvatarClothesGroupData(
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("cur")
        val cur: Int? = null,
        @SerializedName("total")
        val total: Int? = null,
        @SerializedName("suit_id")
        val suitId: Int? = null,
        @SerializedName("suit_pic")
        val suitPic: ImageInfo? = null,
        @SerializedName("suit_desc")
        val suitDesc: String? = null,
        @SerializedName("contains")
        val contains: List<AvatarClothesData>? = null)
