/*
 * Holds one page of family members parsed from JSON, with two counts and paging info.
 */
package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination
import com.telmezo.android.renvolix.data.bean.User

/**
 * list and cellCount are vars, so they can be replaced after parsing; both counts default to 0.
 */
data class FamilyMembers(
    @SerializedName("list")
    var list: ArrayList<User>? = null,

    @SerializedName("cell_count")
    var cellCount: Long = 0L,

    @SerializedName("in_room_count")
    val inRoomCount: Long = 0L,

    @SerializedName("pagination")
    val pagination: Pagination? = null
)
