/*
 * Groups a song with its upload choices; only the song, description and cover flag have no
 * default.
 */
package com.telmezo.android.renvolix.data.bean

data class UploadTask(
        var song: Song,
        var description: String,
        var coverChanged: Boolean,
        var visibleType: Int = 0,
        var wishIds: String? = null,
        var inviteIds: String? = null,
        var accessUids: String? = null,
        val tagId: Long? = null,
        val micType: Int = 0
)
