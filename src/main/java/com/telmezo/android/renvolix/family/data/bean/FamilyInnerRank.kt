package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

// 家族内部排行榜
data class FamilyInnerRank(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("desc")
    val desc: String? = null,

    @SerializedName("rules")
    val rules: String? = null,

    @SerializedName("users")
    val users: ArrayList<User>? = null
)
