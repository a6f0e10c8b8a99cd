/*
 * Turns a fetched MV response into a chorus Song for the joining singer and binds it through the
 * supplied callback. It then opens the sing preview screen. The song takes the MV's timing, mix,
 * lyric and source fields, and a response without an MV does nothing.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.telmezo.android.renvolix.data.bean.MVResponse
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.media.GlobalPlayer

/**
 * Turns a fetched MV into a chorus [Song], binds it and opens [SingPreviewActivity].
 */
internal class MvResponseSongBinder(
    private val bindSong: (binder: Context, song: Song) -> Unit,
    private val activity: Activity
) : (MVResponse) -> Unit {

    override fun invoke(mvResponse: MVResponse) {
        val mv = mvResponse.mv ?: return
        val song = mv.song ?: Song()
        // The duration is scaled by 1000 into a Long, so 215 becomes 215000.
        song.localMvDuration = mv.duration.toLong() * 1000
        song.localMixType = mv.mixType
        song.vocalType = 3
        // the joining singer takes the other part: "T" when the MV part is "H" or unset
        song.vocalLyricPart = if (mv.vocalLyricPart.equals("H", true)
            || mv.vocalLyricPart.isNullOrEmpty()
        ) {
            "T"
        } else {
            "H"
        }
        song.vocalLyricMark = mv.vocalLyricMark
        song.songOwner = mv.vocalSourceHeadUser
        song.songPartner = mv.vocalSourceTailUser
        // A missing head-source MV id falls back to 0.
        song.vocalSemiMvId = mv.vocalSourceMvId ?: 0L
        // The fetched MV itself becomes the song's source MV.
        song.vocalSourceMvId = mv.mvId
        song.localMvPath = mv.videoUrl
        song.lyricPath = mv.lyricUrl
        song.hqLyricPath = mv.lyricUrl ?: ""
        bindSong(activity, song)
        val intent = Intent(activity, SingPreviewActivity::class.java)
        activity.startActivity(intent)
        val globalPlayer = GlobalPlayer.instance
        // The shared player is stopped and torn down only if it is playing, and an idle instance
        // is left in place.
        if (globalPlayer.isPlaying) {
            globalPlayer.stop()
            GlobalPlayer.destroyInstance()
        }
    }
}
