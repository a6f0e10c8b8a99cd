/*
 * A page of fan-club members parsed by Gson, with cnt, name, a separate viewer member, the items
 * rows and a Pagination bean; a reply without "items" leaves it null, not empty.
 */
package com.telmezo.android.renvolix.live.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

data class LiveFansClubMembersList(
    @SerializedName("cnt")
    var cnt: Long? = 0,
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("viewer")
    var viewer: LiveFansClubMember? = null,
    @SerializedName("items")
    var items: MutableList<LiveFansClubMember>? = null,
    @SerializedName("pagination")
    var pagination: Pagination? = null
)
