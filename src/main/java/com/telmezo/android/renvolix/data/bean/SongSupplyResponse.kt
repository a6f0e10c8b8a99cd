/*
 * Wraps the JSON "list" of SongSupply entries; the list may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SongSupplyResponse constructor(
    @SerializedName("list")
    var list: MutableList<SongSupply>?
)
