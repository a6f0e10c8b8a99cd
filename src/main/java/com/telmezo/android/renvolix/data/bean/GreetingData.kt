/*
 * Pairs pagination metadata with a list of greeting items; either stays null when its key is
 * absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class GreetingData (

        @SerializedName("pagination") var pagination: Pagination? = null,
        @SerializedName("list"       ) var list       : List<GreetingItemData>? = null
)
