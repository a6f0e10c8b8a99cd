/*
 * Downloads up to five files for a Song (music, lyric, MIDI, guide and guide voice) through
 * DownloadManager, writes each finished file's path back onto the Song and reports one combined
 * percentage. startDownloadSong resets the shared state, builds one task per file from
 * SongDownloadTaskFactory, enqueues them and then polls every 200 ms inside a coroutine. Each
 * nested listener writes its own weighted progress and failure flag into the repository's fields.
 * The poll loop sums those fields, posts the total to progress, and calls either the error or the
 * success callback. A generation counter, captured when each listener is created, lets the
 * listeners of an earlier call be ignored once a new call has reset the state.
 */
package com.telmezo.android.renvolix.section.sing.download

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.common.log.logInfo
import com.telmezo.android.renvolix.common.log.logThrowable
import com.telmezo.android.renvolix.common.network.download.DownloadInfoBase
import com.telmezo.android.renvolix.common.network.download.DownloadManager
import com.telmezo.android.renvolix.common.network.download.DownloadResponse
import com.telmezo.android.renvolix.common.network.download.DownloadTask
import com.telmezo.android.renvolix.common.network.download.SimpleDownloadCallback
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.utils.launchCoroutineInScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Holds the state of one song download at a time; a new startDownloadSong call discards the
 * previous call's progress and flags.
 */
class SongDownloadRepository {

    private val logTag = "song_repository_2"

    /**
     * Sum of the five weighted shares, truncated to Int and posted on each poll tick.
     */
    val progress = MutableLiveData<Int>()
    /**
     * Each progress field holds its file's share already multiplied by that task's weight, so it
     * runs from 0f up to 100f times the weight.
     */
    private var musicProgress = 0f
    /**
     * Each failure flag is null until its listener reports a failure and then true; no code here
     * sets it to false.
     */
    private var musicFailed: Boolean? = null

    private var lyricProgress = 0f
    private var lyricFailed: Boolean? = null

    private var midiProgress = 0f
    private var midiFailed: Boolean? = null

    private var guideProgress = 0f
    private var guideFailed: Boolean? = null

    private var guideVoiceProgress = 0f
    private var guideVoiceFailed: Boolean? = null

    /**
     * Job of the current poll loop; it is cancelled by reset() and when the loop ends in success
     * or failure.
     */
    private var scopeJob: Job? = null

    /**
     * Incremented by every reset(); each listener compares its captured copy against this value.
     */
    private var generation = 0

    private class MusicPathListener(
        private val song: Song,
        private val info: DownloadInfoBase,
        private val repo: SongDownloadRepository
    ) : SimpleDownloadCallback() {
        /**
         * Snapshot taken when startDownloadSong builds the task, after reset() has bumped the
         * counter; a listener from an earlier call fails this check and stops writing to the
         * shared fields.
         */
        private val generation = repo.generation

        override fun onProgress(bytesRead: Long, contentLength: Long, progress: Int) {
            // Long division runs before the Float weight, so the percentage is truncated first:
            // 1023 of 2048 bytes gives 49, times weight 0.4 gives 19.6f. An unknown or zero
            // contentLength is skipped here.
            if (generation != repo.generation || contentLength <= 0) return
            repo.musicProgress = bytesRead * 100 / contentLength * info.weight
        }

        /**
         * A task error only raises the flag; the poll loop notices it within about 200 ms and
         * calls errorCallBack(null).
         */
        override fun onTaskError(task: DownloadTask, e: Exception) {
            if (generation != repo.generation) return
            Timber.tag(repo.logTag).logThrowable(e)
            repo.musicFailed = true
        }

        /**
         * Unlike the error path, this decides success from response.isSuccessful, so an
         * unsuccessful response also counts as a failure.
         */
        override fun onResponse(response: DownloadResponse) {
            if (generation != repo.generation) return
            if (response.isSuccessful) {
                song.localMusicPath = info.finalFilePath
                // Pinning the share to its full weight undoes truncation from onProgress: with
                // weight 0.4 the last tick may leave 39.6f, and this sets exactly 40f.
                repo.musicProgress = 100f * info.weight
                Timber.tag(repo.logTag).logInfo("localMusicPath success")
            } else {
                Timber.tag(repo.logTag).logInfo("musicPathFailure")
                repo.musicFailed = true
            }
        }
    }

    /**
     * Same pattern as MusicPathListener, writing lyricProgress, lyricFailed and
     * song.localLyricPath.
     */
    private class LyricPathListener(
        private val song: Song,
        private val info: DownloadInfoBase,
        private val repo: SongDownloadRepository
    ) : SimpleDownloadCallback() {
        private val generation = repo.generation

        override fun onProgress(bytesRead: Long, contentLength: Long, progress: Int) {
            if (generation != repo.generation || contentLength <= 0) return
            repo.lyricProgress = bytesRead * 100 / contentLength * info.weight
        }

        override fun onTaskError(task: DownloadTask, e: Exception) {
            if (generation != repo.generation) return
            Timber.tag(repo.logTag).logThrowable(e)
            repo.lyricFailed = true
        }

        override fun onResponse(response: DownloadResponse) {
            if (generation != repo.generation) return
            if (response.isSuccessful) {
                song.localLyricPath = info.finalFilePath
                repo.lyricProgress = 100f * info.weight
                Timber.tag(repo.logTag).logInfo("localLyricPath success")
            } else {
                Timber.tag(repo.logTag).logInfo("lyricPathFailure")
                repo.lyricFailed = true
            }
        }
    }

    /**
     * Same pattern as MusicPathListener, writing midiProgress, midiFailed and song.localMidiPath.
     */
    private class MidiPathListener(
        private val song: Song,
        private val info: DownloadInfoBase,
        private val repo: SongDownloadRepository
    ) : SimpleDownloadCallback() {
        private val generation = repo.generation

        override fun onProgress(bytesRead: Long, contentLength: Long, progress: Int) {
            if (generation != repo.generation || contentLength <= 0) return
            repo.midiProgress = bytesRead * 100 / contentLength * info.weight
        }

        override fun onTaskError(task: DownloadTask, e: Exception) {
            if (generation != repo.generation) return
            Timber.tag(repo.logTag).logThrowable(e)
            repo.midiFailed = true
        }

        override fun onResponse(response: DownloadResponse) {
            if (generation != repo.generation) return
            if (response.isSuccessful) {
                song.localMidiPath = info.finalFilePath
                repo.midiProgress = 100f * info.weight
                Timber.tag(repo.logTag).logInfo("midiPath success")
            } else {
                Timber.tag(repo.logTag).logInfo("midiPathFailure")
                repo.midiFailed = true
            }
        }
    }

    /**
     * Same pattern as MusicPathListener, writing guideProgress, guideFailed and
     * song.localGuidePath.
     */
    private class GuidePathListener(
        private val song: Song,
        private val info: DownloadInfoBase,
        private val repo: SongDownloadRepository
    ) : SimpleDownloadCallback() {
        private val generation = repo.generation

        override fun onProgress(bytesRead: Long, contentLength: Long, progress: Int) {
            if (generation != repo.generation || contentLength <= 0) return
            repo.guideProgress = bytesRead * 100 / contentLength * info.weight
        }

        override fun onTaskError(task: DownloadTask, e: Exception) {
            if (generation != repo.generation) return
            Timber.tag(repo.logTag).logThrowable(e)
            repo.guideFailed = true
        }

        override fun onResponse(response: DownloadResponse) {
            if (generation != repo.generation) return
            if (response.isSuccessful) {
                song.localGuidePath = info.finalFilePath
                repo.guideProgress = 100f * info.weight
                Timber.tag(repo.logTag).logInfo("localGuidePath success")
            } else {
                Timber.tag(repo.logTag).logInfo("guidePathFailure")
                repo.guideFailed = true
            }
        }
    }

    /**
     * Same pattern as MusicPathListener, writing guideVoiceProgress, guideVoiceFailed and
     * song.localVoiceGuidePath.
     */
    private class GuideVoicePathListener(
        private val song: Song,
        private val info: DownloadInfoBase,
        private val repo: SongDownloadRepository
    ) : SimpleDownloadCallback() {
        private val generation = repo.generation

        override fun onProgress(bytesRead: Long, contentLength: Long, progress: Int) {
            if (generation != repo.generation || contentLength <= 0) return
            repo.guideVoiceProgress = bytesRead * 100 / contentLength * info.weight
        }

        override fun onTaskError(task: DownloadTask, e: Exception) {
            if (generation != repo.generation) return
            repo.guideVoiceFailed = true
            Timber.tag(repo.logTag).logThrowable(e)
        }

        override fun onResponse(response: DownloadResponse) {
            if (generation != repo.generation) return
            if (response.isSuccessful) {
                song.localVoiceGuidePath = info.finalFilePath
                repo.guideVoiceProgress = 100f * info.weight
                Timber.tag(repo.logTag).logInfo("guideVoicePath success")
            } else {
                Timber.tag(repo.logTag).logInfo("guideVoicePathFailure")
                repo.guideVoiceFailed = true
            }
        }
    }

    /**
     * Returns null when the factory has no task for this song; nothing is then enqueued for music
     * and musicProgress stays 0f.
     */
    private fun buildMusicTask(song: Song): Pair<DownloadTask.Builder, DownloadInfoBase>? {
        // The high-quality variant is requested only when aimMixType is 1 and hqMusicPath is
        // non-empty; aimMixType 1 with an empty hqMusicPath gives hq = false.
        val hq = song.aimMixType == 1 && song.hqMusicPath.isNotEmpty()
        val info = SongDownloadTaskFactory.createMusicTask(song, hq) ?: return null
        val musicDownloadTaskBuilder = DownloadTask.Builder()
            .withUrl(info.url)
            .withDownloadDir(info.downloadDir)
            .withFileName(info.downloadFileName)
            .withCallback(MusicPathListener(song, info, this))

        // When the info carries a password, a DecryptingInterceptor built from it is attached to
        // the task; with no password no interceptor is added.
        info.password?.let {
            musicDownloadTaskBuilder.addInterceptor(DecryptingInterceptor(it))
        }
        return musicDownloadTaskBuilder to info
    }

    /**
     * Builds the guide voice task like the music task, with hq decided by hqGuidePath.
     */
    private fun buildGuideVoiceTask(song: Song): Pair<DownloadTask.Builder, DownloadInfoBase>? {
        val hq = song.aimMixType == 1 && song.hqGuidePath.isNotEmpty()
        val info = SongDownloadTaskFactory.createGuideVoiceTask(song, hq) ?: return null
        val guideVoiceDownloadTaskBuilder = DownloadTask.Builder()
            .withUrl(info.url)
            .withDownloadDir(info.downloadDir)
            .withFileName(info.downloadFileName)
            .withCallback(GuideVoicePathListener(song, info, this))
        info.password?.let {
            guideVoiceDownloadTaskBuilder.addInterceptor(DecryptingInterceptor(it))
        }
        return guideVoiceDownloadTaskBuilder to info
    }

    /**
     * The lyric task never gets a DecryptingInterceptor, even if the info has a password.
     */
    private fun buildLyricTask(song: Song): Pair<DownloadTask.Builder, DownloadInfoBase>? {
        val hq = song.aimMixType == 1 && song.hqLyricPath.isNotEmpty()
        val info = SongDownloadTaskFactory.createLyricTask(song, hq) ?: return null
        val lyricDownloadTaskBuilder = DownloadTask.Builder()
            .withUrl(info.url)
            .withDownloadDir(info.downloadDir)
            .withFileName(info.downloadFileName)
            .withCallback(LyricPathListener(song, info, this))
        return lyricDownloadTaskBuilder to info
    }

    /**
     * The MIDI task, like the lyric task, is built without a DecryptingInterceptor.
     */
    private fun buildMidiTask(song: Song): Pair<DownloadTask.Builder, DownloadInfoBase>? {
        val hq = song.aimMixType == 1 && song.hqMidiPath.isNotEmpty()
        val info = SongDownloadTaskFactory.createMidiTask(song, hq) ?: return null
        val midiDownloadTaskBuilder = DownloadTask.Builder()
            .withUrl(info.url)
            .withDownloadDir(info.downloadDir)
            .withFileName(info.downloadFileName)
            .withCallback(MidiPathListener(song, info, this))
        return midiDownloadTaskBuilder to info
    }

    private fun buildGuideTask(song: Song): Pair<DownloadTask.Builder, DownloadInfoBase>? {
        val hq = song.aimMixType == 1 && song.hqGuidePath.isNotEmpty()
        val info = SongDownloadTaskFactory.createGuideTask(song, hq) ?: return null
        val guideDownloadTaskBuilder = DownloadTask.Builder()
            .withUrl(info.url)
            .withDownloadDir(info.downloadDir)
            .withFileName(info.downloadFileName)
            .withCallback(GuidePathListener(song, info, this))
        info.password?.let {
            guideDownloadTaskBuilder.addInterceptor(DecryptingInterceptor(it))
        }
        return guideDownloadTaskBuilder to info
    }

    /**
     * Must run before any listener is built: it cancels the previous poll job and increments
     * generation so the earlier listeners fail their check, then clears every share to 0f and
     * every flag to null.
     */
    private fun reset() {
        scopeJob?.cancel()
        generation++
        musicProgress = 0f
        musicFailed = null
        lyricProgress = 0f
        lyricFailed = null
        midiProgress = 0f
        midiFailed = null
        guideProgress = 0f
        guideFailed = null
        guideVoiceProgress = 0f
        guideVoiceFailed = null
    }

    /**
     * errorCallBack receives the thrown Throwable when the launched block fails, or null when a
     * listener reported a failure; successCallBack runs once the summed shares reach 100.
     */
    fun startDownloadSong(
        song: Song,
        scope: CoroutineScope,
        errorCallBack: (Throwable?) -> Unit,
        successCallBack: () -> Unit
    ) {
        reset()
        // The first lambda handles errors: it logs the throwable, forwards it to errorCallBack and
        // cancels this job.
        scopeJob = launchCoroutineInScope(scope, {
            Timber.tag(logTag).e(it)
            errorCallBack(it)
            scopeJob?.cancel()
        }) {
            // Every builder runs after reset(), so each new listener captures the new generation;
            // a null result means that file is skipped.
            val music = buildMusicTask(song)
            val lyric = buildLyricTask(song)
            val midi = buildMidiTask(song)
            val guide = buildGuideTask(song)
            val guideVoice = buildGuideVoiceTask(song)
            // Only the builder half of each pair is used here; build() creates the DownloadTask
            // that DownloadManager queues.
            music?.let { DownloadManager.instance.enqueueTask(it.first.build()) }
            lyric?.let { DownloadManager.instance.enqueueTask(it.first.build()) }
            midi?.let { DownloadManager.instance.enqueueTask(it.first.build()) }
            guide?.let { DownloadManager.instance.enqueueTask(it.first.build()) }
            guideVoice?.let { DownloadManager.instance.enqueueTask(it.first.build()) }
            // Poll the combined progress every 200 ms; cancelling the job ends the loop at the next delay
            for (i in 0 until Int.MAX_VALUE) {
                // Failure is checked before progress, so a failed file ends the job even if the
                // other shares already add up to 100. Only true counts; null means no failure has
                // been reported yet.
                if (musicFailed == true || lyricFailed == true || midiFailed == true || guideFailed == true || guideVoiceFailed == true) {
                    // Passing null tells the caller that the failure came from a listener rather
                    // than from a thrown exception.
                    errorCallBack(null)
                    scopeJob?.cancel()
                } else {
                    // Each share is already weighted, so the sum is a percentage. For example,
                    // weights 0.5, 0.2, 0.1, 0.1 and 0.1 at full progress give 50+20+10+10+10 =
                    // 100f, while a skipped task adds 0f.
                    val p =
                        guideVoiceProgress + guideProgress + lyricProgress + midiProgress + musicProgress
                    Timber.tag(logTag).logInfo("song load progress: $p")
                    // postValue may be called from any thread, unlike setValue; toInt truncates,
                    // so 99.9f is posted as 99.
                    progress.postValue(p.toInt())
                    // Success needs the weights of the enqueued tasks to add up to at least 1;
                    // otherwise p never reaches 100f and polling continues until a failure or the
                    // scope ends it.
                    if (p >= 100f) {
                        successCallBack()
                        scopeJob?.cancel()
                    }
                }
                delay(200)
            }
        }
    }
}
