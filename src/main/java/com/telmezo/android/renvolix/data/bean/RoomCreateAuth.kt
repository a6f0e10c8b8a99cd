/*
 * Gson maps room creation permission into this class. can_create and have_created stay true when
 * the JSON omits them, and it also carries an optional tip and a CreateDefaultRoom house.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RoomCreateAuth(
        @SerializedName("can_create")
        var canCreate: Boolean = true,
        @SerializedName("have_created")
        var haveCreated: Boolean = true,
        @SerializedName("tip")
        var tip: String? = null,
        @SerializedName("house")
        var house: CreateDefaultRoom? = null
)
