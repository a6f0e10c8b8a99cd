/*
 * Gson target for a JSON object that lists users under items.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class UserList(
    @field:SerializedName("items")
    var items: List<User>? = null,
)
