/*
 * White-list status, level and tag from JSON; a plain class, so it gets no generated equals or
 * copy.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName

class LoungeIsWhite (
        @SerializedName("is_white")
        val isWhite: Boolean? = false,
        @SerializedName("level")
        val level: Int? = null,
        @SerializedName("lg_tag")
        val lgTag: String? = null
)
