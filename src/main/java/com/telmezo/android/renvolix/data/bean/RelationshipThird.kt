/*
 * Gson page of entries already in RelationshipThirdUser form, with an Int has_more value
 * defaulting to 0.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RelationshipThird(
    @SerializedName("items") var data: List<RelationshipThirdUser>? = null,
    @SerializedName("has_more") var hasMore : Int = 0
)
