/*
 * Gson-parsed page of family administrators, holding the user list, the current and maximum admin
 * counts, and the pagination for fetching further pages.
 */
package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination
import com.telmezo.android.renvolix.data.bean.User
import java.util.ArrayList

data class FamilyAdmins(
    @SerializedName("list")
    val list: ArrayList<User>? = null,
    @SerializedName("max_admin_count")
    val maxAdminCount: Long = 0,
    @SerializedName("admin_count")
    var adminCount: Long = 0,
    @SerializedName("pagination")
    val pagination: Pagination? = null
)
