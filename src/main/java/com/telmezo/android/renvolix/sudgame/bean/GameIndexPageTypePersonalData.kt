/*
 * Gson-mapped personal ranking section: a nullable list of ranked user entries and an open_url
 * string.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GameIndexPageTypePersonalData(
    @SerializedName("shows") var shows: List<GameIndexPageUserRankData>? = null, // 用户信息和名次
    @SerializedName("open_url") var openUrl: String? = null
)
