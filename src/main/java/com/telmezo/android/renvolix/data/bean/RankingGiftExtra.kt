/*
 * Holds one nullable flag that Gson reads from a ranking entry's extras.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RankingGiftExtra (
        @SerializedName("has_music_festival")
        val hasMusicFestival: Boolean?
)
