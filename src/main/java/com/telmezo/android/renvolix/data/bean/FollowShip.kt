/*
 * Pairs a user with a Relation read from the extras key, plus an isSelected flag.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class FollowShip(
        @SerializedName("user")
        var user: SimpleUser?,
        @SerializedName("extras")
        var relation: Relation?,
        var isSelected: Boolean = false
)
