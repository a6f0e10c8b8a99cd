/*
 * One page of users from a family follow list plus its pagination; both default to null, so absent
 * JSON keys leave them null.
 */
package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination
import com.telmezo.android.renvolix.data.bean.User

data class FamilyFollows(@field:SerializedName(value = "list") val list: ArrayList<User>? = null,
                         @field:SerializedName(value = "pagination") val pagination: Pagination? = null)
