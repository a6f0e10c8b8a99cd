/*
 * Gson response for a page of mic apply requests, with the items, pagination and apply count all
 * nullable. `@Keep` stops shrinking from removing or renaming the class that Gson fills by
 * reflection.
 */
package com.telmezo.android.renvolix.liveroom.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

@Keep
data class RoomChatMicApplyResponse(@SerializedName("items")
                                    var items: List<ChatMicRequest>? = null,
                                    @SerializedName("pagination")
                                    var pagination: Pagination? = null,
                                    @SerializedName("apply_count")
                                    var applyCount: Int? = null) {
}
