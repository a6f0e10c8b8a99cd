package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 描述: MV关联的心愿列表
 */
data class WishMvReferBean(
        @SerializedName("wishes")
        var wishes: List<Wish>? = null
)
