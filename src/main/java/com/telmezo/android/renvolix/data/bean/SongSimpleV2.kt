/*
 * Wraps the JSON "list" array of tagged SongSimpleItem groups.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SongSimpleV2(
        @SerializedName("list")
        var list: List<SongSimpleItem>
)
