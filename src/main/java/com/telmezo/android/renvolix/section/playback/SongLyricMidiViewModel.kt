/*
 * Loads a song's patch file, which carries line scores, MIDI and lyric data, on a coroutine and
 * posts it to inherited LiveData. The in-memory PatchFileCache is checked first, keyed by the
 * song's local record track path. On a miss, the file is decrypted and parsed, but only when the
 * download helper reports the song as cached. A found file is posted to patchFileResp; otherwise
 * an error code is posted.
 */
package com.telmezo.android.renvolix.section.playback

import android.content.Context
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.PatchFileBean
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.section.singnew.cache.PatchFileCache
import com.telmezo.android.renvolix.utils.GsonHolder
import com.telmezo.android.renvolix.utils.MidiPatchCrypto
import com.telmezo.android.renvolix.utils.launchCoroutine
import logging.Logger2

open class SongLyricMidiViewModel : MvLyricMidiViewModel() {

    var song: Song? = null

     open fun requestMidiAndLyricBySong(
        context: Context,
        song: Song
    ) {
        // Stored before the load starts, so the song is available while the coroutine runs.
        this.song = song
        launchCoroutine {
            getSingingScore(context, song)
        }
    }

    /**
     * A null song returns without posting anything, so observers see neither data nor an error.
     */
    private fun getSingingScore(context: Context, song: Song?) {
        song ?: return
        DebugLog.logTagged(Logger2.tag("MIDI"), "singingScore_path=========${song.localRecordTrackPath}")
        val path = song.localRecordTrackPath
        var patchFile: PatchFileBean? = null
        // With a null or empty path the cache is skipped, and only the downloaded-file branch can
        // produce data.
        if (!path.isNullOrEmpty()) {
            patchFile = PatchFileCache.getLazyInstance().getPatchFile(path)
        }
        // Decryption runs only on a cache miss for a downloaded song; any other miss falls through
        // to the error branch.
        if (patchFile == null && SongDownloadHelper.getInstance(context).isSongCached(song)) {
            val jsonData =
                MidiPatchCrypto.decryptFile(song.localRecordTrackPath, 1)
            DebugLog.logTagged(Logger2.tag("MIDI"), "getSingingScore jsonData=====$jsonData")
            patchFile = GsonHolder.instance.gson.fromJson(jsonData, PatchFileBean::class.java)
            AnalyticsTracker.logEvent(
                "patch_score",
                "decrypt_patch_file",
                with(hashMapOf<String, String>()) {
                    this["lines"] = patchFile?.getLinesLogStr() ?: ""
                    this
                }
            )
        } else if (patchFile != null) {
            AnalyticsTracker.logValueEvent(
                "patch_score", "decrypt_patch_cache", "$path"
            )
        }
        if (patchFile != null) {
            // Writes the file back to the cache even when it came from there.
            PatchFileCache.getLazyInstance().putPatchFile(path!!, patchFile)
            // Uses postValue, which may be called from any thread, since this runs inside the
            // coroutine.
            patchFileResp.postValue(patchFile)
            DebugLog.logTagged(Logger2.tag("MIDI"), "patchFile_success=====$patchFile")
        } else {
            AnalyticsTracker.logEventValue(
                "midi_patch",
                "no_file",
                "SongLyricMidiViewModel patchFile = null: ${song.localRecordTrackPath}, playType=${song.playType}," +
                        " playSubType=${song.playSubtype}"
            )
            error.postValue(5)
        }
        // Logged on both outcomes, with an empty lines string when no file was found.
        AnalyticsTracker.logEvent(
            "patch_score",
            "decrypt_patch",
            with(hashMapOf<String, String>()) {
                this["lines"] = patchFile?.getLinesLogStr() ?: ""
                this
            }
        )
    }
}
