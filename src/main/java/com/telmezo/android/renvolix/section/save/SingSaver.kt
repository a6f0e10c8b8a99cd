/*
 * Turns a finished singing take into a saved work, in song mode or video mode. The caller calls
 * start() to set the mode, listener and edit flag, then save(), which works out the clip bounds,
 * checks the recorded PCM and builds merge parameters on a worker thread. PokePlayer then merges
 * the audio while this Runnable polls its progress every 200 ms on the main handler; at 100 the
 * vocal track is written on an IO thread and the song takes the merged audio path and the current
 * AudioParameter values. Song mode stores the record next; video mode first muxes the recorded
 * video with that audio and, except in a second edit, extracts a GIF or still cover. Progress,
 * completion and failure go to SaveListener, while logExtra gathers the fields sent with every
 * analytics event.
 */
package com.telmezo.android.renvolix.section.save

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.common.upload.UploadManager
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.LocalExtraKeys
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.EqualizerParam
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.audioeffect.AdjustEchoReverbParam
import com.telmezo.android.renvolix.media.audioeffect.AudioEffect
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectEQEnum
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectParamController
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum
import com.telmezo.android.renvolix.media.mediaparam.MergerParam
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.section.singnew.preview.eq.EqConfigManager
import com.telmezo.android.renvolix.section.singnew.publish.GifMaker
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.SaveLocalUtil
import com.telmezo.android.renvolix.utils.SongUtils
import com.telmezo.android.renvolix.video.VideoAudioMuxer
import com.telmezo.basic.image.BitmapUtils
import com.telmezo.basic.media.FFmpegCmd
import com.telmezo.basic.utils.FileUtils
import app.executor.FileUtils2
import app.executor.ServiceExecutors
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import logging.Logger2
import mainthread.MainScheduler
import pagepath.PathTracker
import schedulers.IoScheduler
import java.io.File

/**
 * 唱完合成作品流程
 */
class SingSaver(private val app: Application, val song: Song, private val visitSource: Int, private val singRepository: SingRepository? = null) : Runnable {
    /**
     * Subscription for the cover extraction started by decodeCover; it can be read from outside,
     * and both release() and its own callbacks dispose it once the cover step ends.
     */
    var coverDisposable: Disposable? = null
        private set
    /**
     * Set by saveToLocal from the saved song; it stays null until a save reaches that step, so
     * isReadyToUpload returns false before then.
     */
    private var localSong: LocalSong? = null
    /**
     * Set only in second-edit video saves: onM4aMerged keeps the earlier video path here so that
     * finishVideoMerge can delete it once the new video has replaced it.
     */
    private var previousMvPath: String? = null

    companion object {
        /**
         * Process-wide switch shared by every instance; startMerge2 reads it to choose a GIF cover
         * over a single still frame.
         */
        var gifCoverEnabled = true

        fun isGifMode(): Boolean = gifCoverEnabled
    }

    /**
     * Every call site runs inside main-handler posts or main-scheduler subscribers, except the
     * early failures from startSave, which run on the thread that called save().
     */
    interface SaveListener {
        fun onProgress2(progress: Int)
        fun onComplete()
        fun onFailed(errMsg: String)
    }

    /**
     * True when an existing work is being edited again: the vocal track and cover are not saved,
     * progress is not capped at 95, and the record is saved under songKey with a higher edit
     * count.
     */
    private var secondEdit = false
    private var listener: SaveListener? = null

    // 0: song mode, 1: video mode
    private var mode = 0
    /**
     * Progress weights set by start(). Video mode uses videoProgressScale .5, progressFactor .5
     * and audioWeight 0, so the audio phase fills 0 to 50 and the mux fills 50 to 100. Song mode
     * uses 0, 0 and 1.
     */
    private var audioWeight = 0f
    private var sourceTag = "-1"
    /**
     * Main-looper handler that runs the 200 ms polling (this Runnable) and the posted merge
     * callbacks; removeCallbacksAndMessages(null) drops all of them at once.
     */
    private val mMainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the m4a conversion and sing-song report subscriptions. After release() disposes it,
     * RxJava disposes any further add at once, so an instance cannot be reused after release.
     */
    private val mDisposable = CompositeDisposable()

    /**
     * Both output paths are taken once, at construction; aacPath is the merged audio that later
     * becomes song.localMvPath, and videoOutputPath receives the muxed video.
     */
    private var aacPath = StoragePaths.getRecordAudioPath()
    private var videoOutputPath = StoragePaths.getRecordVideoFilePath()
    /**
     * Record key passed to start(); only second-edit saves use it, when saveToLocal writes it onto
     * the stored local song.
     */
    private var songKey = -1

    /**
     * Shared analytics payload: each step adds fields such as file sizes and error messages, and
     * every later event sends the whole accumulated map.
     */
    private val logExtra: HashMap<String, String> = hashMapOf()

    /**
     * Runs once the PokePlayer merge reports 100: saveVocalTrack blocks on an IO thread, then
     * onM4aMerged continues on the main thread, and any thrown error ends the save through
     * onFailed.
     */
    private fun convertAacToM4a() {
        mDisposable.add(Completable.fromAction { saveVocalTrack() }
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe({ onM4aMerged() }) {
                    Logger2.logError(it)
                    listener?.onFailed("merge_m4a ${it.message}")
                    logExtra["aac2m4a_error"] = it.message.toString()
                    SingLogger.recordSaveError(it.toString())
                    AnalyticsTracker.recordEvent("sing_save", "aac2m4a_error", getLogSource(), logExtra)
                })
    }

    private fun saveVocalTrack() {
        putFileSize(aacPath)
        val recordSize = File(song.localRecordPcmPath).length()
        val m4aSize = File(aacPath).length()
        // Ratio of the raw recording size to the merged audio size. For example, a 40 MB PCM
        // against a 2 MB result gives 20, and anything above 20 logs an extra file-error event. An
        // empty merged file makes this float division return Infinity.
        val fileRate = 1f * recordSize / m4aSize
        logExtra["record_file_size"] = recordSize.toString()
        logExtra["m4a_file_size"] = m4aSize.toString()
        logExtra["file_rate"] = fileRate.toString()
        AnalyticsTracker.recordEvent("sing_save", "merge_m4a_complete", getLogSource(), logExtra)
        if (fileRate > 20) {
            AnalyticsTracker.recordEvent("sing_save", "merge_m4a_file_error", getLogSource(), logExtra)
        }
        if (!secondEdit) {  // 二创不保存人声
            // Each first save gets a fresh vocal path; if saveVocal returns non-zero, the partial
            // file is deleted.
            song.vocalPath = StoragePaths.getVocalAudioFilePath()
            FileUtils.checkAndCreateFolder(StoragePaths.vocalPath)
            val ret = PokePlayer.getInstance().saveVocal(song.localRecordPcmPath, song.vocalPath) // maybe blocking for a while, be aware with hangs
            if (ret != 0) {
                FileUtils.deleteFile(song.vocalPath)
            }
            // Refreshes file_size for aacPath before the writeVocalPath event, whose map adds the
            // saveVocal result code to a copy of logExtra.
            putFileSize(aacPath)
            val map = hashMapOf("ret" to ret.toString(), "resultPath" to aacPath)
            map.putAll(logExtra)
            AnalyticsTracker.recordEvent("writeVocalPath", "sing", getLogSource(), map)
        }
    }

    private fun onM4aMerged() {
        AnalyticsTracker.recordEvent("sing_save", "merge_m4a_success", getLogSource(), logExtra)
        // 合成已经完成, 删除原视频文件
        when {
            // Song mode deletes the old local file before localMvPath is replaced, while a second
            // edit in video mode keeps it in previousMvPath until the new video exists. The first
            // matching branch wins, so a song-mode second edit deletes the file.
            isSongMode() -> {
                deleteFileIfExists(song.localMvPath, 0)
            }
            secondEdit -> {
                previousMvPath = song.localMvPath
            }
        }

        // The audio phase is done: progress is 100 in song mode, or 50 after scaling in video
        // mode, where the mux fills the second half.
        progress = 100
        // 通知保存进度
        if (isVideoMode()) {
            progress = (progress * videoProgressScale).toInt()
        }
        reportProgress(progress)     // 通知进度

        // From here localMvPath points to the merged audio; in video mode saveVideo muxes this
        // file, and finishVideoMerge later deletes it and stores the video path in its place.
        song.localMvPath = aacPath   // 先保存音频到歌曲记录
        // Copies the current global AudioParameter settings onto the song, so the stored record
        // keeps the values used for this mix.
        song.voiceTone = AudioParameter.audioTone
        song.effectId = AudioParameter.effectPosition
        song.effectKey = AudioParameter.effectId
        song.alignShift = AudioParameter.alignShift
        song.preReverb = AudioParameter.preReverb
        song.preSpace = AudioParameter.preSpace
        song.smartNoteIndex = AudioParameter.smartNoteIndex
        song.vocalVoiceGain = AudioParameter.currentVocalGain
        val applicationState = App.Companion
        // The pending H5 extra is copied only when the page path shows the chat MV preview flow;
        // either way it is cleared on the next lines, so it cannot attach to a later save.
        if (applicationState.h5ExtraToPublish != null) {
            if (PathTracker.getPathTrack().contains("msg_home>chat>mv>preview") || PathTracker.getPathTrack().contains("msg_home>chat>mv>record>preview")) {
                song.h5Extra = applicationState.h5ExtraToPublish!!.deepCopy().toString()
            }
        }
        applicationState.h5ExtraToPublish = null
        // Video mode reads the recorded video path from song.videoInfo; a null or empty path makes
        // saveVideo fail with video_path_empty.
        if (isVideoMode()) {
            saveVideo(song.videoInfo?.path)
        } else {
            finishSave()
        }
    }

    /**
     * Final step for both modes: stores the record, deletes the raw vocal, music and AI chorus PCM
     * caches, then reports completion. Errors inside saveToLocal are logged there and do not stop
     * onComplete.
     */
    private fun finishSave() {
        song.localMvPath?.let { putFileSize(it) }
        saveToLocal()
        SaveLocalUtil.deleteRecordCache(listOf(song.localRecordPcmPath, song.localMusicPcmPath, song.localAiChorusMusicPcmPath))

        // 此处为合成结束的log
        AnalyticsTracker.recordEvent("sing_save", "merge_complete", getLogSource(), logExtra)

        finished = true
        listener?.onComplete()
    }

    /**
     * Runs on the main thread once the muxed video exists, called from startMerge2 or from either
     * cover outcome. At this point localMvPath still names the intermediate audio, so that file is
     * deleted, along with any earlier second-edit video, before both path fields switch to
     * destPath.
     */
    private fun finishVideoMerge(destPath: String) {
        // delete old local mv here
        deleteFileIfExists(song.localMvPath, 1)
        // delete previous mv
        deleteFileIfExists(previousMvPath, 2)
        song.localMvPath = destPath
        song.videoInfo?.path = destPath
        song.videoInfo?.let { song.videoInfo = it }

        finishSave()
    }

    /**
     * Extracts the cover on an IO thread. On success it becomes the song cover, on failure the
     * existing cover stays, and both outcomes continue to finishVideoMerge, so a cover problem
     * never stops the save.
     */
    private fun decodeCover(destPath: String, isDecodeGif: Boolean) {
        if (isDecodeGif) {
            AnalyticsTracker.recordEvent("sing_save", "decode_gif_cover", getLogSource(), logExtra)
        } else {
            AnalyticsTracker.recordEvent("sing_save", "decode_static_cover", getLogSource(), logExtra)
        }


        coverDisposable = Observable.create<String> {
            // The result is empty in a second edit, when the file is missing, or when the duration
            // metadata is absent or 0; an empty result becomes onError below, and a thrown
            // exception also reaches the failure callback.
            val videoCover = if (!secondEdit && destPath.isNotEmpty() && File(destPath).exists()) {
                MediaMetadataRetriever().run {
                    try {
                        setDataSource(destPath)
                        val duration = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
                        if (duration > 0) extractCoverFrame(this, song.firstFrameTime, duration, isDecodeGif) else ""
                    } finally {
                        // Runs even when setDataSource or the frame extraction throws, so the
                        // retriever is always released.
                        release()
                    }
                }
            } else {
                ""
            }
            if (videoCover.isEmpty()) {
                if (isDecodeGif) it.onError(Throwable("Gif Merge Cover Path Empty")) else it.onError(Throwable("Static Merge Cover Path Empty"))
            } else {
                it.onNext(videoCover)
            }
        }.subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe({
            // success event
            if (it != null && it.isNotEmpty()) {
                // Type is 1 for the GIF result and 0 for the still frame.
                song.cover = ImageInfo(type = if (isDecodeGif) 1 else 0, urls = listOf(it)).apply {
                    localFile = 1
                    localSource = "video_default"
                }
            }
            if (isDecodeGif) {
                logExtra["video_gif_cover"] = it.toString()
                AnalyticsTracker.recordEvent("sing_save", "decode_gif_cover_success", getLogSource(), logExtra)
            } else {
                logExtra["video_static_cover"] = it.toString()
                AnalyticsTracker.recordEvent("sing_save", "decode_static_cover_success", getLogSource(), logExtra)
            }
            finishVideoMerge(destPath)
            // This disposes the subscription from inside its own callback; the stream emits a
            // single value and never completes on its own.
            coverDisposable?.dispose()

        }, {
            // failed event
            if (isDecodeGif) {
                logExtra["video_gif_fail"] = it.message.toString()
                AnalyticsTracker.recordEvent("sing_save", "decode_gif_cover_fail", getLogSource(), logExtra)
            } else {
                logExtra["error_message"] = it.message.toString()
                AnalyticsTracker.recordEvent("sing_save", "decode_static_cover_fail", getLogSource(), logExtra)
            }
            Logger2.logError(it)
            finishVideoMerge(destPath)
            coverDisposable?.dispose()
        })
    }

    private fun decodeGifCover(destPath: String) {
        decodeCover(destPath, true)
    }

    private fun decodeStaticCover(destPath: String) {
        decodeCover(destPath, false)
    }

    /**
     * Runs on the main thread after the video mux. Second edits keep the existing cover and go
     * straight to finishVideoMerge; otherwise gifCoverEnabled chooses between a GIF and a
     * still-frame cover.
     */
    private fun startMerge2(destPath: String) {
        putFileSize(destPath)
        AnalyticsTracker.recordEvent("sing_save", "pre_start_merge_video", getLogSource(), logExtra)
        if (secondEdit) {
            finishVideoMerge(destPath)
        } else {
            if (!gifCoverEnabled) {
                decodeStaticCover(destPath)
            } else {
                decodeGifCover(destPath)
            }
        }
    }

    /**
     * Receives callbacks from PokePlayer's video mux. Work that reaches the listener or the next
     * step is posted to the main handler, while the error-video reports run on whichever thread
     * calls this object.
     */
    private val mergeListener = object : VideoAudioMuxer.OnProgressListener {
        override fun onError(e: Exception?) {
            mMainHandler.post {
                listener?.onFailed("merge_video_crash ${e?.message}")
                logExtra["video_save_error"] = e?.message.toString()
                logExtra["video_save_error_trace"] = e?.let { Log.getStackTraceString(it) }.toString()
                AnalyticsTracker.recordEvent("sing_save", "video_save_error", getLogSource(), logExtra)
            }
            try {
                UploadManager.reportErrorVideo(song.videoInfo?.path, e?.message.toString(), song.id,
                        song.localRecordId, song.score.toFloat())
            } catch (ignored: Throwable) {
                Logger2.logError(ignored)
            }
        }

        // Continues on the main thread, and separately reports the output as an error video when
        // it is under 1 MiB (1,048,576 bytes); a missing file has length 0, so it is reported too.
        override fun onFinish(destPath: String) {
            mMainHandler.post {
                AnalyticsTracker.recordEvent("sing_save", "merge_video_success", getLogSource(), logExtra)
                startMerge2(destPath)
            }
            try {
                if (File(destPath).length() < 1 * 1024 * 1024) {
                    UploadManager.reportErrorVideo(song.videoInfo?.path, "error_length", song.id, song.localRecordId, song.score.toFloat())
                }
            } catch (ignored: Throwable) {
                Logger2.logError(ignored)
            }
        }

        override fun onProgress(progress: Float) {
            mMainHandler.post {
                // Maps mux progress into the second half in video mode: with factor .5, scale .5
                // and weight 0, p = 0.4 gives 20 + 50 = 70, and p = 1 gives 100. Higher values are
                // capped at 100.
                this@SingSaver.progress = (100 * progress * progressFactor + 100 * videoProgressScale + 100 * audioWeight).toInt()
                if (this@SingSaver.progress >= 100) {
                    this@SingSaver.progress = 100
                }
                reportProgress(this@SingSaver.progress)
            }
        }

        // Logs the payload supplied by the muxer rather than this class's logExtra, because the
        // parameter shadows the field.
        override fun onStart(logExtra: HashMap<String, String>) {
            AnalyticsTracker.logEvent("sing_save", "start_merge_video", logExtra)
        }
    }

    /**
     * Returns the cover file path, or an empty string. Every exception is caught and logged here,
     * so decodeCover sees a failure only as an empty result.
     */
    private fun extractCoverFrame(retriever: MediaMetadataRetriever, currentTime: Long, totalDuration: Long, decodeGif: Boolean): String {
        var retValue = ""
        if (decodeGif) {
            try {
                // GifMaker supplies frame times in milliseconds, and each is multiplied by 1000
                // because getFrameAtTime takes microseconds; a list with fewer than six entries
                // throws and falls into the catch.
                val wantedList = GifMaker.getFrameTimes(currentTime, totalDuration)
                val thumb1 = BitmapUtils.compressBitmap(retriever.getFrameAtTime(wantedList[0] * 1000L, MediaMetadataRetriever.OPTION_CLOSEST), 60)
                val thumb2 = BitmapUtils.compressBitmap(retriever.getFrameAtTime(wantedList[1] * 1000L, MediaMetadataRetriever.OPTION_CLOSEST), 60)
                val thumb3 = BitmapUtils.compressBitmap(retriever.getFrameAtTime(wantedList[2] * 1000L, MediaMetadataRetriever.OPTION_CLOSEST), 60)
                val thumb4 = BitmapUtils.compressBitmap(retriever.getFrameAtTime(wantedList[3] * 1000L, MediaMetadataRetriever.OPTION_CLOSEST), 60)
                val thumb5 = BitmapUtils.compressBitmap(retriever.getFrameAtTime(wantedList[4] * 1000L, MediaMetadataRetriever.OPTION_CLOSEST), 60)
                val thumb6 = BitmapUtils.compressBitmap(retriever.getFrameAtTime(wantedList[5] * 1000L, MediaMetadataRetriever.OPTION_CLOSEST), 60)
                // Frames that fail to decode or compress are dropped, so the GIF can have fewer
                // than six frames.
                val bitmaps = mutableListOf<Bitmap>()
                thumb1?.let { bitmaps.add(it) }
                thumb2?.let { bitmaps.add(it) }
                thumb3?.let { bitmaps.add(it) }
                thumb4?.let { bitmaps.add(it) }
                thumb5?.let { bitmaps.add(it) }
                thumb6?.let { bitmaps.add(it) }
                retValue = GifMaker.encodeToGif(bitmaps, 0, 166, StoragePaths.getCoverGifPath())
            } catch (ignored: Throwable) {
                logExtra["error_message"] = ignored.message.toString()
                AnalyticsTracker.recordEvent("sing_save", "get_gif_cover_file_fail", getLogSource(), logExtra)
                Logger2.logError(ignored)
            }
        } else {
            try {
                // Still cover: takes the first sync frame at or after firstFrameTime, converted
                // from ms to µs, and saves it as a JPEG named by the current time in the cover
                // directory.
                val timeUs = currentTime * 1000
                val thumbBitmap = BitmapUtils.compressBitmap(retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_NEXT_SYNC), 60)
                // A null frame leaves retValue empty, which decodeCover reports as a failure.
                if (thumbBitmap != null) {
                    val outDir = StoragePaths.getCoverGifPath()
                    if (!File(outDir).exists()) {
                        File(outDir).mkdirs()
                    }
                    val outFile = outDir + File.separator + System.currentTimeMillis() + ".jpg"
                    BitmapUtils.saveBitmap(thumbBitmap, File(outFile))
                    retValue = outFile
                }
            } catch (ignored: Throwable) {
                logExtra["error_message"] = ignored.message.toString()
                AnalyticsTracker.recordEvent("sing_save", "get_static_cover_file_fail", getLogSource(), logExtra)
                Logger2.logMessage("")
            }
        }
        return retValue
    }

    /**
     * Tags analytics events by entry point and mode: visitSource 0 gives preview, 2 gives share
     * and anything else gives score, so visitSource 2 in video mode yields share_video.
     */
    private fun getLogSource(): String {
        val container = if (isSongMode()) "song" else "video"
        return when (visitSource) {
            0 ->
                "preview_$container"
            2 ->
                "share_$container"
            else ->
                "score_$container"
        }
    }

    /**
     * Last value reported to the listener, from 0 to 100; release() treats a value strictly
     * between 0 and 100 as an interrupted save and logs it.
     */
    private var progress = 0
    private var videoProgressScale = .5f
    private var progressFactor = .5f
    private var finished = false

    /**
     * Because calclateClipAudioTime sets clipAudioStartTime to cutStart first, this is true only
     * when cutStart is 0 and the cut spans the whole localMvDuration.
     */
    private fun isFullClip(): Boolean {
        return song.clipAudioStartTime == 0L && song.cutEnd - song.cutStart == song.localMvDuration
    }

    private fun isSongMode(): Boolean {
        return mode == 0
    }

    private fun isVideoMode(): Boolean {
        return mode == 1
    }

    private fun reportProgress(progress: Int) {
        listener?.onProgress2(progress)
    }

    private fun putFileSize(filePath: String) {
        logExtra["file_size"] = SongUtils.formatMvSize(filePath).toString()
    }

    /**
     * Must run before startSave, because prepareMerge and saveVideo read these fields; save()
     * keeps that order. Example: cutStart 30000, cutEnd 90000 and phraseOffset 10000 give audio
     * 30000 to 90000 and video 20000 to 80000. A full clip zeroes both ends, so prepareMerge skips
     * slicing.
     */
    private fun calclateClipAudioTime() {
        // cutStart:剪切起始时间, cutEnd:剪切结束时间

        song.clipVideoStartTime = song.cutStart - song.phraseOffset
        song.clipAudioStartTime = song.cutStart
        if (isFullClip()) {
            // 表示选择整段不需要剪切
            song.clipAudioEndTime = 0
            song.clipVideoEndTime = 0
        } else {
            song.clipAudioEndTime = song.cutEnd
            song.clipVideoEndTime = song.cutEnd - song.phraseOffset

        }
    }

    /**
     * One-shot report of the sing session, sent only for a logged-in user and a valid song with a
     * non-zero artistId. It sends null when vocalSourceMvId is 0, sends localMvDuration divided by
     * 1000, and ignores errors.
     */
    private fun postSingSongRecord() {
        if (AccountManager.isLoggedIn() && song.isValid && song.artistId != 0L) {
            mDisposable.add(RxUtils.applySchedulers(HttpManager.api.requestSingSong(
                    if (song.vocalSourceMvId == 0L) null else song.vocalSourceMvId,
                    song.id, song.artistId, AccountManager.currentUser?.uid,
                    song.score, 2, song.duration.toLong(),
                    song.localMvDuration / 1000))
                    .subscribe({
                        onSingSongReported(it)
                    }, {
                    }))
        }
    }

    private fun onSingSongReported(r: Any?) {
        // nop
    }

    /**
     * Builds and persists the local record. Any exception is logged as save_to_local_error and
     * swallowed, so finishSave still reports completion.
     */
    private fun saveToLocal() {
        AnalyticsTracker.recordEvent("sing_save", "save_to_local", getLogSource(), logExtra)
        try {
            val applicationState = App.Companion
            if (applicationState.h5ExtraToPublish != null) {
                if (PathTracker.getPathTrack().contains("msg_home>chat>mv>preview") || PathTracker.getPathTrack().contains("msg_home>chat>mv>record>preview")) {
                    song.h5Extra = applicationState.h5ExtraToPublish!!.deepCopy().toString()
                }
            }
            applicationState.h5ExtraToPublish = null
            // log segment type
            if (!secondEdit) {
                // First saves merge the global sing and publish log extras into the song's event
                // extras; second edits record only the segment type.
                SingLogger.getPublishLogExtra()["segment_type"] = song.segmentType.toString()
                song.eventLogExtra["guide_type"] = AudioParameter.getGuideState().toString()
                song.eventLogExtra.putAll(SingLogger.getSingLogExtra())
                song.eventLogExtra.putAll(SingLogger.getPublishLogExtra())
            } else {
                song.eventLogExtra["segment_type"] = song.segmentType.toString()
            }
            // An unnamed work gets a timestamp name, prefixed for pure-video or video records and
            // bare otherwise.
            if (song.name.isEmpty()) {
                val resName = when {
                    song.isPureVideo -> {
                        applicationState.context.resources.getString(R.string.record_name_pure)
                    }
                    song.isVideo -> {
                        applicationState.context.resources.getString(R.string.record_name_ep)
                    }
                    else -> {
                        ""
                    }
                }
                song.name = resName + System.currentTimeMillis()
            }
            // When unBindSong() is true and playType is 2, the cover is replaced by a fixed
            // default image.
            if (song.unBindSong() && song.playType == 2) {
                val localCoverValue = "https://cdn.example/sp0/png/large/c3/60/c302c011d441a120204200d3f3a7f860.png"
                val coverInfo = ImageInfo(type = 0, urls = listOf(localCoverValue))
                coverInfo.localSource = "mv_default"
                song.cover = coverInfo
            }
            // The saved phraseOffset becomes cutStart. calclateClipAudioTime has already used the
            // previous offset for the video clip times, so this line must stay after it.
            song.phraseOffset = song.cutStart
            if (secondEdit) {
                // In a second edit, any share limit is marked as needing to be published again.
                song.limitShare?.let {
                    it.needRePublish = 1
                }
            }

            val tmpLocalSong = song.toLocalSong()
            tmpLocalSong.lastSingTime = System.currentTimeMillis()
            AccountManager.currentUser?.uid?.let {
                tmpLocalSong.singUid = it
            }
            localSong = tmpLocalSong


            // First saves pass the new record to deleteSongAsync. Second edits reuse songKey,
            // increment editNumber and call saveSong within this method.
            if (!secondEdit) {
                LocalSongRepository.getInstance().deleteSongAsync(tmpLocalSong)
            } else {
                tmpLocalSong.key = songKey
                tmpLocalSong.editNumber = tmpLocalSong.editNumber + 1
                LocalSongRepository.getInstance().saveSong(tmpLocalSong)
            }
            updateRecordFlags()
            DebugLog.logDebug("save local song $tmpLocalSong, duration ${tmpLocalSong.localMvDuration}")
        } catch (e: Throwable) {
            logExtra["save_to_local_error"] = e.message.toString()
            AnalyticsTracker.recordEvent("sing_save", "save_to_local_error", getLogSource(), logExtra)
        }
    }

    /**
     * Runs on the caller's thread: checks the recording, resolves the audio effect and hands the
     * rest to a worker thread. A missing or empty PCM file, or any exception here, ends the save
     * through onFailed.
     */
    @SuppressLint("BinaryOperationInTimber")
    private fun startSave() {
        try {
            val recordFile = File(song.localRecordPcmPath)
            if (!recordFile.exists() || recordFile.length() <= 0) {
                listener?.onFailed("record_file_error")
                AnalyticsTracker.recordEvent("sing_save", "record_file_error", getLogSource(), logExtra)
                return
            }

            AnalyticsTracker.recordEvent("sing_save", "start_save_worker", getLogSource(), logExtra)

            // 上传投稿记录
            postSingSongRecord()
            if (song.playType == 1) { // MV
                UmengLogger.logEvent("sing", "use_mv_" + song.playSubtype)
            }

            // effectPosition indexes the preview adapter's list, so an out-of-range index throws
            // and the catch below reports it as crash. The smart style takes its EQ preset from
            // smartEffectId; every other style uses STANDARD.
            val effectList = SongEffectPreviewAdapter.getEffectList()
            val exEffectId = effectList[AudioParameter.effectPosition].id
            val eqeEnum = if (exEffectId == AudioEffectStyleEnum.SMART.id) {
                AudioEffectEQEnum.getEnum(AudioParameter.smartEffectId)
            } else {
                AudioEffectEQEnum.STANDARD
            }
            // && binds tighter than ||: members always keep audioTone, while others keep it only
            // when it is non-zero and equal to the song's voiceTone. For example, a non-member
            // with audioTone 2 and voiceTone 0 gets 0.
            var tone = 0
            if (AccountManager.isMember() || AudioParameter.audioTone != 0 && AudioParameter.audioTone == song.voiceTone) {
                tone = AudioParameter.audioTone
            }
            val effect = AudioEffectParamController.getInstance().extractParam(AudioEffectStyleEnum.getEnum(exEffectId),
                    eqeEnum, tone)
            // The adjustable echo and reverb style takes its two settings divided by 100, so
            // preReverb 40 becomes 0.4.
            if (exEffectId == AudioEffectStyleEnum.ADJUST_ECHO_REVERB.id) {
                AdjustEchoReverbParam.setParameter(effect, AudioParameter.preReverb / 100f, AudioParameter.preSpace / 100f)
            }
            SingLogger.logSong(song)
            SingLogger.logAudioParams(AudioParameter.preVoice.toInt(), AudioParameter.pitchShift,
                    AudioParameter.alignShift, exEffectId)
            // prepareMerge may slice PCM files, so it runs on the cached executor rather than on
            // the caller's thread.
            ServiceExecutors.cachedExecutor.execute { prepareMerge(effect) }
        } catch (e: Throwable) {
            Logger2.logError(e)
            listener?.onFailed("crash ${e.message}")
            logExtra["start_save_error"] = e.message.toString()
            AnalyticsTracker.recordEvent("sing_save", "start_save_error", getLogSource(), logExtra)
        }
    }

    /**
     * Runs on a worker thread and ends by posting startMergeOnMain, because the merge and its
     * polling run on the main handler.
     */
    private fun prepareMerge(effect: AudioEffect?) {
        var recordPcmActualPath = song.localRecordPcmPath
        putFileSize(recordPcmActualPath)
        // slice local audio to get clipped result.
        if (song.clipAudioStartTime > 0 || song.clipAudioEndTime > 0) {
            logExtra["clipAudioStartTime"] = song.clipAudioStartTime.toString()
            logExtra["clipAudioEndTime"] = song.clipAudioEndTime.toString()
            AnalyticsTracker.recordEvent("sing_save", "start_slice_pcm", getLogSource(), logExtra)
            // When trimming applies, the vocal input becomes the path returned by the slice.
            if (song.localRecordPcmPath.length > 0) {
                recordPcmActualPath = FileUtils2.extractAudioSegment(song.localRecordPcmPath, song.clipAudioStartTime, song.clipAudioEndTime, false, "vocal_")
            }
            if (song.localMusicPcmPath.length > 0) {
                FileUtils2.extractAudioSegment(song.localMusicPcmPath, song.clipAudioStartTime, song.clipAudioEndTime, true, "music_")
            }

            if (song.localAiChorusMusicPcmPath.length > 0 && song.isAiChorus) {
                FileUtils2.extractAudioSegment(song.localAiChorusMusicPcmPath, song.clipAudioStartTime, song.clipAudioEndTime, true, "guide_")
            }
        }
        // Each volume is a percentage times a gain: preVoice 80 with vocalGain 1.2 gives 0.96.
        // Speed is localAccRate divided by 100, so 100 plays at 1.0.
        val params = MergerParam().setVocalPath(recordPcmActualPath).setMusicPath(song.localMusicPcmPath).setAACPath(aacPath).setVocalVolume(AudioParameter.preVoice / 100f * AudioParameter.vocalGain).setMusicVolume(AudioParameter.preMusic / 100f * AudioParameter.accGain).setAudioEffect(effect).setAlignShift(AudioParameter.alignShift.toLong()).setPitch(AudioParameter.pitchShift.toDouble()).setSpeed(song.localAccRate.toFloat() / 100).setDenoise(song.isDenoise)


        // Each stored EQ value is paired with the band at the same index; a value with no matching
        // band gets band 0.0.
        val eqConfig = EqConfigManager.getInstance().findConfig(song.eqId)
        if (eqConfig != null) {
            eqConfig.values?.let {
                val tempList = ArrayList<EqualizerParam>()
                it.forEachIndexed { i, value ->
                    tempList.add(EqualizerParam((EqConfigManager.getBands().getOrNull(i) ?: 0).toDouble(), 1.0, value.toDouble()))
                }
                params.setEqualizerParams(tempList)
            }
        }


        params.setGuideVolume(song.aiChorusVolume / 100f * AudioParameter.accGain)
        params.setGuidePath(song.localAiChorusMusicPcmPath)
        // Each mute list is used only if it is an ArrayList; any other list type, or null, becomes
        // an empty list.
        params.setVocalMuteList(song.aiChorusMineMuteList as? ArrayList<Long> ?: ArrayList())
        params.setGuideMuteList(song.aiChorusTailMuteList as? ArrayList<Long> ?: ArrayList())
        mMainHandler.post { startMergeOnMain(params) }
    }

    /**
     * Starts the native merge and schedules the first progress poll 200 ms later; run() then
     * reschedules itself until the merge reports completion or an error.
     */
    private fun startMergeOnMain(params: MergerParam) {
        PokePlayer.getInstance().startMerge(params)

        AnalyticsTracker.recordEvent("sing_save", "start_merge_acc", getLogSource(), logExtra)

        mMainHandler.postDelayed(this, 200)
        // Logs a fixed value when the AI vocal gain preference is on (it defaults to on);
        // otherwise it logs the stored gain index, which defaults to the remote config value.
        val tmpGain = if (StoragePrefs.getDefaultPrefs().getBoolean("sing_use_ai_vocal_gain", true)) {
            666
        } else {
            StoragePrefs.getDefaultPrefs().getInt("sing_echo_gain_index", ConfigManager.xConfig.sing.vocalGainIndex)
        }
        SingLogger.logVocalGain(tmpGain)
    }

    /**
     * Muxes the recorded video with the merged audio at recordMvPath, which is still aacPath here,
     * into videoOutputPath; on success every branch ends in mergeListener.onFinish.
     */
    private fun saveVideo(recordVideoPath: String?) {
        val recordMvPath = song.localMvPath
        logExtra["resultSongPath"] = recordMvPath ?: ""
        logExtra["recordVideoPath"] = recordVideoPath ?: ""

        try {
            // Copies the compress flag into the log payload when it is present; a read error is
            // only logged.
            if (song.localExtras.containsKey(LocalExtraKeys.COMPRESS_LOCAL_VIDEO.toString())) {
                logExtra["is_compress"] = song.localExtras[LocalExtraKeys.COMPRESS_LOCAL_VIDEO.toString()].toString()
            }
        } catch (it: Throwable) {
            Logger2.logError(it)
        }

        AnalyticsTracker.recordEvent("sing_save", "start_save_video", getLogSource(), logExtra)

        if (recordVideoPath != null && recordVideoPath.isNotEmpty()) {
            try {
                // Compression defaults to true when the flag is absent; a present value is true
                // only if it reads as the string true, ignoring case. The flag takes effect only
                // when playSubtype is 2.
                val isCompress = if (song.localExtras.containsKey(LocalExtraKeys.COMPRESS_LOCAL_VIDEO.toString()))
                    try {
                        song.localExtras[LocalExtraKeys.COMPRESS_LOCAL_VIDEO.toString()].toBoolean()
                    } catch (it: Throwable) {
                        Logger2.logError(it)
                        true
                    } else true

                val cutStart = song.clipVideoStartTime
                val cutEnd = song.clipVideoEndTime
                // Trimmed video goes through the clip-aware mux. A song with isSenyouSong set goes
                // through FFmpeg, which reports only completion, through onMergedVideo. Everything
                // else uses the plain mux.
                if (cutStart > 0 || cutEnd > 0) {
                    PokePlayer.getInstance().mergeVideoAudio(recordVideoPath, recordMvPath, videoOutputPath, song.degree,
                            song.playSubtype == 2 && isCompress,
                            song.clipVideoStartTime, song.clipVideoEndTime, mergeListener,
                            ConfigManager.xConfig.recordVideoSettings.mediaCodecCompatibleMode,
                            ConfigManager.xConfig.recordVideoSettings.encodeBaseOnAudio)
                } else if (song.isSenyouSong) {
                    FileUtils.checkAndCreateFolder(StoragePaths.getRecordVideoPath())
                    FFmpegCmd.mergeVideoAudioAsync(recordVideoPath, recordMvPath, videoOutputPath) {
                        this.onMergedVideo()
                    }
                } else {
                    PokePlayer.getInstance().mergeVideoAudio(recordVideoPath, recordMvPath, videoOutputPath, song.degree,
                            song.playSubtype == 2 && isCompress, mergeListener,
                            ConfigManager.xConfig.recordVideoSettings.mediaCodecCompatibleMode,
                            ConfigManager.xConfig.recordVideoSettings.encodeBaseOnAudio)
                }
            } catch (ignored: Throwable) {
                Logger2.logError(ignored)
            }
        } else {
            Logger2.logMessage("Video Path is Empty!!!")
            listener?.onFailed("video_path_empty")
            AnalyticsTracker.recordEvent("sing_save", "start_save_video_error", getLogSource(), logExtra)
        }
    }

    /**
     * Sends FFmpeg completion into the same onFinish handling as the PokePlayer mux, then deletes
     * the two intermediate files named by song id, with the suffixes _0_final.mp4 and
     * _1_final.mp4.
     */
    private fun onMergedVideo() {
        mergeListener.onFinish(videoOutputPath)
        // 删除中间文件
        for (i in 0 until 2) {
            FileUtils.deleteFile(StoragePaths.getSingScorePath() + "/" + song.id + "_" + i + "_final.mp4")
        }
    }

    /**
     * Sets the new-record flags only for first saves, and writes the preferences off the main
     * thread.
     */
    private fun updateRecordFlags() {
        if (secondEdit) {
            return
        }
        ServiceExecutors.cachedExecutor.execute({ writeRecordFlags() })
    }

    private fun writeRecordFlags() {
        var editor = StoragePrefs.getDefaultPrefs().edit()
        editor.putBoolean("has_new_local_record", true)
        editor.apply()

        editor = StoragePrefs.getDefaultPrefs().edit()
        editor.putBoolean("need_show_mine_bottom_dot", true)
        editor.apply()
    }

    /**
     * Polled every 200 ms on the main handler while the audio merge runs. A negative percent is an
     * error and clears every pending post on the handler. A value of 100 or more stops polling and
     * starts the m4a step; anything else reschedules and reports progress.
     */
    override fun run() {
        val percent = PokePlayer.getInstance().mergedProgress
        if (percent < 0) {
            val errMsg = PokePlayer.getInstance().mergedErrorMessage
            listener?.onFailed("percent $percent $errMsg")
            mMainHandler.removeCallbacksAndMessages(null)
            logExtra["merge_aac_error"] = errMsg
            SingLogger.recordSaveError("${getLogSource()} save percent error $percent $errMsg")
            AnalyticsTracker.recordEvent("sing_save", "merge_aac_error", getLogSource(), logExtra)
        } else if (percent >= 100) {
            if (!secondEdit) {
                // Progress holds at 95 until the m4a step reaches 100; in video mode that shows as
                // 47 (95 × .5, truncated).
                progress = 95
                if (isVideoMode()) {
                    progress = (progress * videoProgressScale).toInt()
                }
                reportProgress(progress) // 通知进度
            }
            convertAacToM4a()
        } else {
            mMainHandler.postDelayed(this, 200)
            // First saves compress merge progress into 0 to 95, so percent 60 gives 57, or 28 in
            // video mode. Second edits report the raw percent, scaled the same way.
            progress = if (!secondEdit) (percent * .95).toInt() else percent
            if (isVideoMode()) {
                progress = (progress * videoProgressScale).toInt()
            }
            reportProgress(progress) // 通知进度
        }
    }

    /**
     * Null or empty paths and missing files are skipped without error.
     */
    private fun deleteFileIfExists(target: String?, action: Int) {
        // action 0: old local mv, 1: replaced local mv, 2: previous mv in edit mode
        if (!TextUtils.isEmpty(target) && File(target!!).exists()) {
            FileUtils.deleteFile(target)
        }
    }

    /**
     * Must be called before save(): it sets the listener, edit mode, record key and progress
     * weights that the whole pipeline reads, and seeds logExtra. It starts no work itself.
     */
    fun start(isVideo: Boolean, key: Int, secondEdit: Boolean, listener: SaveListener) {
        started = true
        songKey = key
        this@SingSaver.secondEdit = secondEdit
        this@SingSaver.listener = listener
        if (isVideo) {
            this@SingSaver.mode = 1

            this@SingSaver.videoProgressScale = .5f
            this@SingSaver.progressFactor = .5f
            this@SingSaver.audioWeight = 0f

        } else {
            this@SingSaver.mode = 0

            this@SingSaver.videoProgressScale = 0f
            this@SingSaver.progressFactor = 0f
            this@SingSaver.audioWeight = 1f
        }

        this@SingSaver.logExtra["secondEdit"] = secondEdit.toString()
        this@SingSaver.logExtra["play_type"] = song.playType.toString()
        this@SingSaver.logExtra["play_subtype"] = song.playSubtype.toString()
        this@SingSaver.logExtra["mv_type"] = song.mvType.toString()
        this@SingSaver.logExtra["record_pcm"] = song.localRecordPcmPath
        this@SingSaver.logExtra["music_pcm"] = song.localMusicPcmPath
        this@SingSaver.logExtra["segment_type"] = song.segmentType.toString()
        this@SingSaver.logExtra["local_mv_duration"] = song.localMvDuration.toString()
    }

    /**
     * Property form of isReadyToUpload(); the JvmName keeps its getter from clashing on the JVM
     * with the function of the same name.
     */
    val isReadyToUpload: Boolean
        @JvmName("isReadyToUploadValue") get() = isReadyToUpload()

    /**
     * True only after saveToLocal has built the local record and that record reports
     * isEnoughToUpload.
     */
    fun isReadyToUpload(): Boolean {
        return localSong?.isEnoughToUpload ?: false
    }

    private var started = false
    /**
     * Stops the native merge, logs a save interrupted between 1 and 99 percent, and drops the
     * listener, pending handler posts and subscriptions, so no listener callback fires afterwards.
     */
    fun release() {
        PokePlayer.getInstance().stopMerge()
        if (progress in 1..99) {
            AnalyticsTracker.logValueEvent("sing_save", "error", "${getLogSource()} ${"cleared $progress"}")
        }
        progress = 0

        previousMvPath = null

        listener = null
        mMainHandler.removeCallbacksAndMessages(null)
        coverDisposable?.dispose()
        mDisposable.dispose()
        mDisposable.clear()
    }

    /**
     * Always returns true; failures arrive only through the listener. The clip times must be
     * computed before startSave reads them.
     */
    fun save(tag: String): Boolean {
        sourceTag = tag
        calclateClipAudioTime()
        startSave()
        return true
    }

    /**
     * Stops the merge and pending polling but keeps the listener and subscriptions, so an m4a or
     * cover step already in progress can still call back.
     */
    fun cancel() {
        PokePlayer.getInstance().stopMerge()
        mMainHandler.removeCallbacksAndMessages(null)
    }
}
