/*
 * Mixes the recorded vocal preview with the song's music into an AAC file, converts that to M4A at
 * the song's MV path and saves the result as a local song. startSaving checks that both inputs
 * exist, estimates the recording's duration, sends a sing request when a user is logged in, and
 * starts a VocalMixer. The view model is also the Runnable that run polls every 200 ms on the main
 * looper, publishing mixer progress through the progress LiveData. When progress reaches 100,
 * finishEncoding converts the file on an IO thread and then, on the main thread, stores the
 * LocalSong and sets saveSuccess. onCleared stops polling, disposes pending work and releases the
 * mixer.
 */
package com.telmezo.android.renvolix.section.sing

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.os.Handler
import android.os.Looper
import com.telmezo.android.renvolix.media.EffectSettings
import com.telmezo.android.renvolix.audio.VocalMixer
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.analytics.Analytics
import com.telmezo.android.renvolix.common.analytics.Analytics2
import com.telmezo.android.renvolix.common.network.ApiProvider
import com.telmezo.android.renvolix.common.storage.PreferenceStore
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.local.LocalSongRepository
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.executor.Executors
import com.telmezo.basic.media.FFmpegCmd
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class SingSaveViewModel(val app: Application, val song: Song) : AndroidViewModel(app), Runnable {

    private val disposables = CompositeDisposable()
    val progress = MutableLiveData<Int>()
    val saveSuccess = MutableLiveData<Boolean>()
    private val previewPath = StoragePaths.previewPath(app)
    private val musicPath = song.localMusicPath
    private val aacPath = StoragePaths.aacPath(app)
    private val mvPath = StoragePaths.mvPath(app, song)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Assigned only after every mixer setup step has passed, so the catch block in startSaving can
     * tell a half-built mixer from a running one.
     */
    private var encoder: VocalMixer? = null
    /**
     * Null until finishEncoding succeeds, which keeps isReadyToUpload false until then.
     */
    private var savedLocalSong: LocalSong? = null

    init {
        saveSuccess.value = false
        progress.value = 0
    }

    /**
     * A null savedLocalSong yields false through the elvis operator, even if saveSuccess is true.
     */
    fun isReadyToUpload(): Boolean {
        return saveSuccess.value == true && savedLocalSong?.isEnoughToUpload() ?: false
    }

    /**
     * Returns false when an input file is missing or any setup step throws; in both cases progress
     * never moves and saveSuccess stays false.
     */
    fun startSaving(): Boolean {
        var started = false
        if (!filesExist()) {
            Analytics.instance.log("sing", "save_error", "file invalid")
            return false
        }
        // recorded size in bits at 705600 bits per second, as milliseconds
        song.localMvDuration = (File(previewPath).length() * 8f * 1000L / 705600).toLong()
        reportSingSong()
        var mixer: VocalMixer? = null
        try {
            mixer = VocalMixer(musicPath, previewPath, aacPath)
            mixer.init()
            mixer.setVolumes(EffectSettings.musicVolume() / 100f, EffectSettings.vocalVolume() / 100f)
            // An effect index outside the bounds of effectIcons throws here and is handled by the
            // catch block below.
            mixer.setEffect(SongEffectPreviewAdapter.effectIcons[EffectSettings.effectIndex()])
            mixer.start()
            encoder = mixer
            // The first progress poll runs 200 ms after the mixer starts.
            handler.postDelayed(this, 200)
            started = true
        } catch (e: Exception) {
            e.printStackTrace()
            // The mixer is released here only if it failed before being stored in encoder, so
            // onCleared never releases the same mixer twice.
            if (encoder !== mixer) {
                mixer?.release()
            }
            Analytics.instance.log("sing", "save_error", e.message ?: "")
        }
        return started
    }

    /**
     * Any exception while checking the files counts as a missing file.
     */
    private fun filesExist(): Boolean {
        val allExist: Boolean

        try {
            allExist = File(previewPath).exists() && File(musicPath).exists()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return allExist
    }

    private fun reportSingSong() {
        // Without a logged-in user, no request is sent and the save goes on.
        if (!AccountManager.UserSession.isLoggedIn()) {
            return
        }

        val api = ApiProvider.api.get()
        disposables.add(RxUtils.schedule(
                api.requestSingSong(
                        songId = song.id,
                        artistId = song.artistId,
                        uid = AccountManager.UserSession.currentUser()?.uid,
                        singScore = song.score,
                        channels = 2,
                        mvDuration = song.duration,
                        localMvDuration = song.localMvDuration / 1000))
                .subscribe({}, this::ignoreError))
    }

    private fun ignoreError(@Suppress("UNUSED_PARAMETER") throwable: Throwable) {
    }

    // polls the mixer until it reports completion
    override fun run() {
        // With no encoder the value is 0, so polling keeps going; a reading of 100 or more is not
        // published, because finishEncoding sets the final 100 itself.
        val progressValue = encoder?.progress() ?: 0
        if (progressValue < 100) {
            handler.postDelayed(this, 200)
            progress.value = progressValue
        } else {
            finishEncoding()
        }
    }

    private fun finishEncoding() {
        // The conversion runs on an IO thread, and the results come back on the main thread, where
        // LiveData values may be set directly. If the conversion fails, the error is only printed
        // and saveSuccess stays false.
        disposables.add(Completable.fromAction { FFmpegCmd.aac2m4a(aacPath, mvPath) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    progress.value = 100
                    // This is set before saveLocalSong, which builds the LocalSong from song.
                    song.localMvPath = mvPath
                    saveLocalSong()
                    // This is set last, after savedLocalSong has been assigned, so an observer
                    // that calls isReadyToUpload sees the stored song.
                    saveSuccess.value = true
                    Analytics2.logEvent("sing", "preview_save_success")
                }, this::logError))
    }

    private fun saveLocalSong() {
        val localSong = song.toLocalSong()
        localSong.lastSingTime = System.currentTimeMillis()
        // singUid is left unchanged when no user is logged in.
        AccountManager.UserSession.currentUser()?.uid?.let { localSong.singUid = it }
        savedLocalSong = localSong
        LocalSongRepository.get().save(localSong)
        incrementNewRecordCount()
        SingReporter.report()
        b.a.a.b("save local song $localSong, duration ${localSong.localMvDuration}")
    }

    private fun incrementNewRecordCount() {
        Executors.get().execute({
            // This runs on a background executor; a negative stored count is reset before the
            // increment, so -3 becomes 1.
            var count = PreferenceStore.get(app).getInt("new_local_record", 0)
            if (count < 0) {
                count = 0
            }
            val prefs = PreferenceStore.get(app).edit()
            prefs.putInt("new_local_record", count + 1)
            prefs.apply()
        })
    }

    private fun logError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onCleared() {
        super.onCleared()
        // Removing pending callbacks keeps run from firing after the view model has been cleared.
        handler.removeCallbacksAndMessages(null)
        disposables.dispose()
        encoder?.release()
    }
}
