/*
 * Passes the guide MV from a song-info response to SingActivity and ignores the rest of the
 * response.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.data.bean.SongInfo

internal object GuideMvSongInfoHandler: (SongInfo) -> Unit {
    override fun invoke(resp: SongInfo) {
        SingActivity.setGuideMv(resp.guideMv)
    }
}
