/*
 * Represents one ranking row that pairs a user with coin, role and exp. All fields except isSinger
 * are nullable, and isSinger defaults to false.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

data class LoungeRankItem(
    val user: User? = null,
    val coin: Int? = null,
    val role: Int? = null,
    @SerializedName("is_singer")
    val isSinger: Boolean = false,  //为true是主播
    @SerializedName("exp")
    val exp: Long? = null
)
