/*
 * Carries one user's three integer ratings for a song, plus its music path, is_hq flag and
 * ab_value.
 */
package com.telmezo.android.renvolix.data.bean

data class SongUserRateBody(
        var song_id: Long ?= null,
        var is_hq: Int? = null,
        var music_path: String? = null,
        var music_rating: Int? = null,
        var record_rating: Int?= null,
        var function_rating: Int?= null,
        var ab_value: String? = null
)
