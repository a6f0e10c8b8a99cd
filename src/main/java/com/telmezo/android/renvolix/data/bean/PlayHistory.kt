/*
 * Gson model for one page of play history, pairing a type string and wrapped items with pagination
 * details.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class PlayHistory(
    @SerializedName("type")
    var type: String?,
    @SerializedName("items")
    var items: ArrayList<MVWrapper>?,
    @SerializedName("pagination")
    var pagination: Pagination?
)
