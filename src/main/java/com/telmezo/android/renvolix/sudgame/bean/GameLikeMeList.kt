/*
 * One Gson-mapped page of like records: a nullable item list and its Pagination.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

@Keep
class GameLikeMeList(
    @SerializedName("items")
    val items: List<GameLikeMeBean>?,
    @SerializedName("pagination")
    val pagination: Pagination?
)
