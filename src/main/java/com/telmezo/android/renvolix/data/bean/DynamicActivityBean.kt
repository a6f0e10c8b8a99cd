/*
 * Gson-mapped wrapper for a nullable CallWallUser list under the "items" key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DynamicActivityBean(
    @SerializedName("items")
    var items: List<CallWallUser>? = null)
