package com.telmezo.android.renvolix.section.save.share

import com.telmezo.android.renvolix.data.bean.Song

/**
 * Share checks for a song under the names the share tasks use; the limit-share state itself is kept
 * by [LimitShareHelper].
 */
object ShareSongHelper {

    /** A song that has been shared (its limit share is marked hasShare = 1, as PublishTask sets it). */
    fun isSharedSong(song: Song): Boolean = LimitShareHelper.hasShare(song)
}
