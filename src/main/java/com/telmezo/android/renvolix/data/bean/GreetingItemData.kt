/*
 * One list entry: a user, an integer can_greet code and a URL string, each null when missing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class GreetingItemData (

        @SerializedName("user"       ) var user       : User? = null,
        @SerializedName("can_greet"  ) var canGreetType  : Int? = null,
        @SerializedName("open_url"   ) var openUrl   : String? = null
)
