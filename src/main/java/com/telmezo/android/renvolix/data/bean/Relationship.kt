/*
 * Gson page of relation users; has_more is read as an Int defaulting to 0, and items may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class Relationship(
    @SerializedName("has_more") var hasMore : Int = 0,
    @SerializedName("items") var data: List<RelationUser>? = null
)
