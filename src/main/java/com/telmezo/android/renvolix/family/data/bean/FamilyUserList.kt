/*
 * Gson-mapped page of family members, carrying the member list, its pagination block and an
 * is_in_room flag from one response.
 */
package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

data class FamilyUserList (
    @SerializedName("list")
    var list: List<FamilyUserItem>? = null,
    @SerializedName("pagination")
    var pagination: Pagination? = null,
    @SerializedName("is_in_room")
    var inRoom: Boolean? = null)
