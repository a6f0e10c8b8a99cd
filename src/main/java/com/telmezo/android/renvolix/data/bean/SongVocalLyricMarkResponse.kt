/*
 * Gson reads the vocal lyric mark and lyric hash from their snake_case keys; both default to null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SongVocalLyricMarkResponse(

        @SerializedName("vocal_lyric_mark")
        var vocalLyricMark: String? = null,

        @SerializedName("lyric_hash")
        var lyricHash: String? = null
)
