/*
 * Maps the users JSON key onto a property named recentContacts.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RecentUserResp(
    @SerializedName("users")
    var recentContacts: List<RecentContactsItem>? = null
)
