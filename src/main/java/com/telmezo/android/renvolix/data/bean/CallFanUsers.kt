/*
 * Gson fills items from the JSON "items" array, each entry parsed as a User.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CallFanUsers(
        @SerializedName("items")
        val items: List<User>
)
