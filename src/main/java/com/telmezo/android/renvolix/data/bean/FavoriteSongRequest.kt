/*
 * Serializes a single song id under the key song_id; it is empty unless set.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class FavoriteSongRequest(
        @SerializedName("song_id")
        var id:String = ""
)
