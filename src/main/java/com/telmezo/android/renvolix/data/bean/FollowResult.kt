/*
 * Carries one nullable relation code that Gson parses from relation.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class FollowResult(
        @SerializedName("relation")
        var relation: Int? = null
)
