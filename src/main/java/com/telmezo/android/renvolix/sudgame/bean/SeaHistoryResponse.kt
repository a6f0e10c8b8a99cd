/*
 * History records read from the sea_history key, together with their Pagination.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

@Keep
class SeaHistoryResponse(
        @SerializedName("sea_history")
        var seaHistory: List<SeaHistoryItem>?,
        var pagination: Pagination?
)
