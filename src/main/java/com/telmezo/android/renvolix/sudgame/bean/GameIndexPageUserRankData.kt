/*
 * Gson-mapped entry in the personal ranking list, pairing a user with a label and an open_url, all
 * defaulting to null.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

@Keep
class GameIndexPageUserRankData(
    @SerializedName("user") var user: User? = null, // 用户信息
    @SerializedName("label") var label: String? = null,
    @SerializedName("open_url") var openUrl: String? = null // 跳转的链接地址
)
