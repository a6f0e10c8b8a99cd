/*
 * Gson wrapper for an invitations list, null when the key is missing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AcceptedInvitation(
    @SerializedName("invitations")
    var invitations: List<ShareInvitation>? = null
)
