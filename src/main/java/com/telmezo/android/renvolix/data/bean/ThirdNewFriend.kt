/*
 * Gson model that holds the XInfo list found under the JSON key xinfo.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ThirdNewFriend(
    @SerializedName("xinfo")
    var infos: List<XInfo>?
)
