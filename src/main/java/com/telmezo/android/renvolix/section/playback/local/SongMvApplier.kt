/*
 * Applies a fetched MV to a song and starts singing with it. The MV's video and lyric URLs replace
 * the song's music and lyric paths, its mix type becomes the song's aim and local mix type, and
 * the sing screen opens in mode 0.
 */
package com.telmezo.android.renvolix.section.playback.local

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.data.bean.MVResponse
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.singnew.SingActivity

class SongMvApplier(
    private val song: Song,
    private val activity: FragmentActivity,
    private val refer: HashMap<String, String>
) : (MVResponse) -> Unit {
    override fun invoke(response: MVResponse) {
        response.mv?.let {
            // A path changes only when its URL is non-null, so a missing video or lyric URL keeps
            // the song's current path.
            it.videoUrl?.let { songPath ->
                song.run {
                    hqMusicPath = songPath
                    musicPath = songPath
                }
            }
            it.lyricUrl?.let { lyricUrl ->
                song.run {
                    hqLyricPath = lyricUrl
                    lyricPath = lyricUrl
                }
            }
            song.run {
                aimMixType = it.mixType
                localMixType = it.mixType
            }
            // A response without an MV leaves the song unchanged and opens nothing.
            SingActivity.startSing(activity, song, refer, false, singMode = 0)
        }
    }
}
