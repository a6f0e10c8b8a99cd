/*
 * Gson model of an extras block holding a relation code and a new-user flag, defaulting to 0 and
 * false.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RelationExtra(
    @SerializedName("relation") var relation: Int? = 0,
    @SerializedName("is_new") var isNew: Boolean? = false
)
