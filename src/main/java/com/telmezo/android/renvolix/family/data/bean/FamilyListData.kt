/*
 * Holds one page of families parsed from JSON, together with its paging info.
 */
package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

/**
 * familyId is read from the select_family_id key.
 */
data class FamilyListData(
    @SerializedName("list")
    val list: List<Family>? = null,

    @SerializedName("select_family_id")
    val familyId: Long? = null,

    @SerializedName("pagination")
    val pagination: Pagination? = null
)
