/*
 * Pairs a client id with a family id under Gson-serialized keys.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class JoinFamilyRoom(
        @SerializedName("client_id")
        var clientId: String,

        @SerializedName("family_id")
        var familyId: Long
)
