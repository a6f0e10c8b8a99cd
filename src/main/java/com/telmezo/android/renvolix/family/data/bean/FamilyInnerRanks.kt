package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName

// 排行榜列表
data class FamilyInnerRanks(
    @SerializedName("ranks")
    val list: ArrayList<FamilyInnerRank>? = null
)
