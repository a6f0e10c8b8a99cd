/*
 * Holds one page of game records. items and pagination are both null when not set.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

@Keep
class GameRecordList(
    @SerializedName("items")
    var items: List<GameRecordData>? = null,
    @SerializedName("pagination")
    var pagination: Pagination? = null
) {
}
