/*
 * Carries a song's vocal lyric mark string with its lyric hash, song id and two integer flags,
 * whose JSON keys Gson takes from SerializedName.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SongVocalLyricMarkRequest(
        @SerializedName("song_id")
        var songId: Long? = null,

        @SerializedName("is_hq")
        var isHq: Int? = null,

        @SerializedName("vocal_lyric_mark")
        var vocalLyricMark: String? = null,

        @SerializedName("lyric_hash")
        var lyricHash: String? = null,

        @SerializedName("is_ori")
        var isOriginal: Int? = null
)
