/*
 * Wraps the recent_contacts JSON list, which stays null if the key is absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RecentContactsResp(
    @SerializedName("recent_contacts")
    var recentContacts: List<RecentContactsItem>? = null
)
