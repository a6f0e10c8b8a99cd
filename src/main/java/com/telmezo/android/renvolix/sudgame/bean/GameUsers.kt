/*
 * One page of GameUser entries plus its Pagination. Either stays null when not set.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

@Keep
class GameUsers(
        @SerializedName("items")
        var items: ArrayList<GameUser>? = null,
        @SerializedName("pagination")
        var pagination: Pagination? = null
)
