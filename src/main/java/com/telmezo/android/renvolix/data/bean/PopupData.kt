/*
 * Gson wrapper for the popup list under the JSON key items, which may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class PopupData(
    @SerializedName(value = "items")
    var items: List<PopupItem>?
)
