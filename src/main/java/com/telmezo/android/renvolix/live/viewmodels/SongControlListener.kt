/*
 * Routes karaoke control-view events to the Liver audio engine and to LiveViewModel state. The
 * system AudioManager is fetched lazily and cached on the view model. Denoise and pitch changes
 * are also written onto the current song. The echo choice is saved to preferences before the
 * engine is switched.
 */
package com.telmezo.android.renvolix.live.viewmodels

import android.content.Context
import android.media.AudioManager
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.widget.SongControlViewNew
import com.telmezo.basic.media.score.KaraScoreNewEngine
import java.util.HashMap

class SongControlListener(
    private val liver: Liver,
    private val viewModel: LiveViewModel
) : SongControlViewNew.SongControlListener {
    override fun onVolumeSeek(progress: Int, fromUser: Boolean) {
        // Only user drags with non-negative progress change the volume. Progress is passed
        // straight through as the music stream index.
        if (fromUser && progress >= 0) {
            if (viewModel.audioManager == null) {
                val app = App.getInstance()
                // If the cast fails, the field stays null and the volume call below is skipped.
                viewModel.audioManager =
                        app.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            }
            viewModel.audioManager?.setStreamVolume(
                    AudioManager.STREAM_MUSIC, progress, 0)
        }
    }

    override fun onDenoiseChanged(enable: Boolean) {
        val currentSong = viewModel.repository.currentSong.value?.song
        if (currentSong != null) {
            currentSong.denoise = if (enable) 1 else 0
        }
        liver.setDenoise(enable)

        val properties = HashMap<String, String>()
        // The status is read back from the song. With no current song, null.toString() logs
        // "null".
        properties["status"] = viewModel.repository.currentSong.value?.song?.denoise.toString()
        AppLog.logEvent("sing", "noise_reduction", properties)
    }


    override fun onModeChange() {
    }


    override fun onCompanySeek(companionVolume: Int) {
        // Maps 0–100 to 0.0–1.0, so 50 becomes 0.5.
        liver.setSingVolumeAcc(companionVolume.toFloat() / 100)
    }
    override fun onEchoCheckChanged(checked: Boolean) {
        val editor = StoragePrefs.getDefaultPrefs().edit()
        editor.putBoolean("headset_echo_on", checked)
        editor.apply()
        if (checked) {
            liver.startEcho()
        } else {
            liver.stopEcho()
        }
    }

    override fun onPitchSeek(value: Int) {
        val currentSong = viewModel.repository.currentSong.value?.song
        if (currentSong != null) {
            currentSong.tone = value
        }
        liver.setPitchShift(value)
        // The score engine gets the same offset as the audio, so scoring follows the shifted
        // pitch.
        KaraScoreNewEngine.getInstance().setPitchOffset(value)
    }

    override fun onVocalSeek(percent: Int, fromUser: Boolean) {
        // fromUser is ignored. Every change, including programmatic ones, is applied, with 80
        // becoming 0.8.
        liver.setVocalVolume(percent.toFloat() / 100)
    }
    override fun onVocalSeeked() {
        liver.pauseSing()
    }
}
