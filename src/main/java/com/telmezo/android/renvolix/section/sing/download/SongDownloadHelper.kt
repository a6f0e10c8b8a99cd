/*
 * Prepares a song or MV for singing by downloading its files. It can first fetch the song info
 * from the server and merge it into the Song. It then runs the music, lyric, midi, guide and
 * voice-guide downloads through SingDownloader and writes each file's local path back onto that
 * same Song. Per-part progress lives in the singleton's fields: getSongObservable clears them,
 * each download's emissions overwrite them, and screens poll them through the getters while a
 * download runs. The Maybe-returning methods reduce the merged stream to its last DownloadInfo and
 * then emit the Song itself, while smaller helpers map urls to local paths, check what is already
 * on disk and download url lists in sequence.
 */
package com.telmezo.android.renvolix.section.sing.download

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.common.network.download.DownloadState
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvUgcGuideDataItem
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongInfo
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.basic.media.MediaUtils
import com.telmezo.basic.utils.FileUtils
import schedulers.IoScheduler
import io.reactivex.Maybe
import io.reactivex.Observable
import threads.SchedulerProvider
import threads.SchedulerType
import logging.Logger2
import cache.CacheManager
import cachestrategy.CacheStrategies
import numbers.toPercent
import retrofit2.Response
import java.io.File

/**
 * The constructor is private, so instances come only from getInstance, and every caller shares the
 * same progress fields.
 */
class SongDownloadHelper private constructor(private val appContext: Context) {

    /**
     * Holds the last music progress written by a download stream. The five progress fields start
     * at 0 and are reset together by resetAllProgress. Each emission overwrites its field rather
     * than adding to it.
     */
    internal var musicProgress: Int = 0
    internal var lyricProgress: Int = 0
    internal var midiProgress: Int = 0
    internal var guideProgress: Int = 0
    internal var voiceGuideProgress: Int = 0

    fun getVoiceGuideProgress(): Int = voiceGuideProgress

    /**
     * Fetches the song info, merges it into song and downloads only the music track. It emits song
     * once that download completes, so the caller gets the same instance with localMusicPath
     * filled in.
     */
    fun getDownloadedAccompaniment(song: Song): Maybe<Song> {
        val downloadManager = SingDownloader.getInstance(appContext)
        var startTimestamp: Long = System.currentTimeMillis()
        // The merge must happen before buildSongDownloadObservable reads song's urls and
        // localMixType; otherwise it would pick paths from the song's state before the merge.
        return ResponseUnwrapper.unwrapData(requestSongInfo(song))
            .doOnNext { song.mergeSong(it.song) }
            .flatMap {
                // The timer is restarted here so the logged duration covers only the download, not
                // the song info request.
                startTimestamp = System.currentTimeMillis()
                buildSongDownloadObservable(song, downloadManager)
            }
            .reduce { _, other: DownloadInfo -> other }
            .flatMap {
                // This runs once, after reduce has kept the last DownloadInfo. For example, a
                // restart at 1000 ms and a completion at 4500 ms log a duration of 3500.
                val duration = System.currentTimeMillis() - startTimestamp
                SingLogger.logDuration(true, duration, song, mix = false, msg = "preview")
                Log.d("download-opt", "duration: $duration")
                return@flatMap Maybe.just(song)
            }
    }

    fun getDownloadObservableByUrl(url: String): Observable<DownloadInfo> {
        // Weight 1.0f makes this single file the whole progress. defaultIfEmpty guarantees at
        // least one emission, so a downstream reduce always has an item to keep.
        return SingDownloader.getInstance(appContext).downloadAiChorus(url, 1.0f).defaultIfEmpty(DownloadInfo.createEmpty())
    }

    /**
     * getSongObservable under the parameter names of the load, sing, live and KTV screens:
     * withLyric, loadBothSong/isAbSong (both variants), the midi callbacks, and autoRequestSongInfo
     * or needBackgroundInfo for requesting the song info first.
     */
    fun getSongObservableDefault(
        song: Song,
        withLyric: Boolean = true,
        loadBothSong: Boolean = false,
        isAbSong: Boolean = false,
        midiCallback: (() -> Unit)? = null,
        secondMidiCallback: (() -> Unit)? = null,
        autoRequestSongInfo: Boolean = true,
        needBackgroundInfo: Boolean = true
    ): Maybe<Song> = getSongObservable(
        song,
        lyricEnable = withLyric,
        abEnable = loadBothSong || isAbSong,
        onMidiComplete = midiCallback,
        onSecondMidiComplete = secondMidiCallback,
        requestSongInfo = autoRequestSongInfo && needBackgroundInfo
    )

    /**
     * With requestSongInfo, the server info is read through a cache keyed by song id, merged into
     * song and followed by buildDownloadObservable. Without it, an MV song downloads only music
     * and lyric, and any other song goes straight to buildDownloadObservable. The returned Maybe
     * emits the same song instance once every merged download completes.
     */
    fun getSongObservable(
        song: Song,
        lyricEnable: Boolean = true,
        abEnable: Boolean = false,
        onLyricComplete: (() -> Unit)? = null,
        onMidiComplete: (() -> Unit)? = null,
        onSecondMidiComplete: (() -> Unit)? = null,
        requestSongInfo: Boolean = true
    ): Maybe<Song> {
        // Clearing the shared progress first means getters polled during this call never show
        // values left over from the previous song.
        resetAllProgress()
        val downloadManager = SingDownloader.getInstance(appContext)
        var startTimestamp: Long = System.currentTimeMillis()
        return if (requestSongInfo) {
            // The cache key is the path joined with song.id, so songs with the same id read and
            // write one cached SongInfo.
            ResponseUnwrapper.unwrapData(requestSongInfo(song))
                .compose(CacheManager.getDefault().cacheWith<SongInfo>("/x/song/info_" + song.id, object : TypeToken<SongInfo>() {}.type, CacheStrategies.firstCacheTimeout(20000)))
                .doOnNext { song.mergeSong(it.data.song) }
                .flatMap {
                    startTimestamp = System.currentTimeMillis()
                    buildDownloadObservable(song, lyricEnable, abEnable, downloadManager, onLyricComplete, onMidiComplete)
                }
                .reduce { _, other: DownloadInfo -> other }
                .flatMap { Maybe.just(song) }
        } else {
            // The MV path ignores lyricEnable and abEnable and merges only the music and lyric
            // downloads.
            if (song.isMv) {
                buildMvDownloadObservable(song, downloadManager, onLyricComplete)
                    .reduce { _, other: DownloadInfo -> other }
                    .flatMap { Maybe.just(song) }
            } else {
                // Only this call hands onSecondMidiComplete on to buildDownloadObservable.
                buildDownloadObservable(song, lyricEnable, abEnable, downloadManager, onLyricComplete, onMidiComplete, onSecondMidiComplete)
                    .reduce { _, other: DownloadInfo -> other }
                    .flatMap { Maybe.just(song) }
            }
        }
    }


    /**
     * Downloads the urls one after another in list order and mirrors each into totalPercent and
     * totalState at that url's index. Both lists belong to the caller and need at least urls.size
     * entries, or the index writes throw.
     */
    fun getDownloadObservableForUrls(
        urls: List<String>,
        totalPercent: MutableList<Int>,
        totalState: MutableList<DownloadState>
    ): Observable<DownloadInfo> {
        // Each url gets an equal weight; for example, four urls give 0.25 each. totalPercent at an
        // index then holds that url's progress times 0.25 as a percent, its share of the whole. An
        // empty list builds no downloads, and the concatenated stream completes at once.
        val percent = 1f / urls.size
        val downloadManager = SingDownloader.getInstance(appContext)
        // concatArray subscribes to the next download only after the previous one completes, so at
        // most one url downloads at a time.
        return urls.mapIndexed { index, url ->
            downloadManager.downloadAiChorus(url, percent)
                .defaultIfEmpty(DownloadInfo.createEmpty())
                .doOnNext { downloadInfo ->
                    totalPercent[index] = (downloadInfo.progress * downloadInfo.weight).toPercent()
                    totalState[index] = downloadInfo.state
                }
                .doOnComplete {
                    // This forces the completion state whatever state the last emission carried.
                    totalState[index] = DownloadState.DOWNLOAD_COMPLETE
                }
        }.let { Observable.concatArray(*it.toTypedArray()) }
    }

    fun getSongDownloadWithMix(song: Song?): Observable<DownloadInfo> {
        // The mix flag is true only when localMixType is 1; a null song passes false.
        return SingDownloader.getInstance(appContext).downloadLyric(song, song?.localMixType == 1)
    }

    fun getMusicUrlDownload(url: String): Observable<DownloadInfo> {
        return SingDownloader.getInstance(appContext).downloadUrl(url).defaultIfEmpty(DownloadInfo.createEmpty())
    }

    fun getMvDownload(mv: MV): Observable<DownloadInfo> {
        return SingDownloader.getInstance(appContext).downloadMvLyric(mv)
    }

    fun getMvDownloadInfo(mv: MV): Observable<DownloadInfo> {
        return SingDownloader.getInstance(appContext).downloadMvRecordTrack(mv)
    }

    fun getLocalPathForUrl(url: String): String {
        return SingDownloader.getInstance(appContext).buildMusicPath(url)
    }

    fun downloadUgcGuide(url: String, song: Song, data: MvUgcGuideDataItem): Observable<DownloadInfo> {
        // The state is set when this method is called, before the returned stream is subscribed,
        // so it changes even if nothing ever subscribes.
        data.downloadState = 1
        return SingDownloader.getInstance(appContext).downloadGuideFile(song, url, 1.0f)
            .defaultIfEmpty(DownloadInfo.createEmpty())
            .doOnNext {
                // Progress and local path are refreshed on every emission, so data reflects the
                // latest one.
                data.downloadProgress = (it.progress * it.weight).toPercent()
                data.localGuidePath = it.fullPath
            }
    }

    /** mapUrlsToLocal, under the AI chorus screen's name. */
    fun getLocalPathsForUrls(urls: List<String>): List<String> = mapUrlsToLocal(urls)

    /**
     * Returns one local path per url in the same order; it only maps paths and downloads nothing.
     */
    fun mapUrlsToLocal(urls: List<String>): List<String> {
        return urls.map { getLocalPathForUrl(it) }.toList()
    }

    fun getLocalPathOf(url: String): String {
        return SingDownloader.getInstance(appContext).buildGuidePath(url)
    }

    fun isUrlDownloaded(url: String): Boolean {
        return SingDownloader.getInstance(appContext).isMusicDownloaded(url)
    }

    fun getMusicProgress(): Int {
        return musicProgress
    }

    /**
     * A song counts as downloaded by its local lyric alone.
     */
    fun isSongDownloaded(song: Song): Boolean {
        return SingDownloader.getInstance(appContext).checkLocalLyric(song)
    }

    fun getLyricProgress(): Int {
        return lyricProgress
    }

    // True only when every url is downloaded; stops at the first missing one
    fun areUrlsDownloaded(urls: List<String>): Boolean {
        // The flag starts false, so an empty list returns false.
        var downloaded = false
        for (url in urls) {
            downloaded = isUrlDownloaded(url)
            if (!downloaded) {
                break
            }
        }
        return downloaded
    }

    fun getGuideProgress(): Int {
        return guideProgress
    }

    fun isMvDownloaded(mv: MV): Boolean {
        return SingDownloader.getInstance(appContext).checkLocalMvLyric(mv)
    }

    fun getMidiProgress(): Int {
        return midiProgress
    }

    fun isMvCached(mv: MV): Boolean {
        return SingDownloader.getInstance(appContext).checkLocalRecordTrack(mv)
    }

    fun isSongCached(song: Song): Boolean {
        return SingDownloader.getInstance(appContext).isLocalRecordTrackReady(song)
    }

    fun isUrlCached(url: String): Boolean {
        return SingDownloader.getInstance(appContext).isGuideDownloaded(url)
    }


    /**
     * Returns the raw Retrofit response; callers pass it through ResponseUnwrapper before reading
     * the song.
     */
    fun requestSongInfo(song: Song): Observable<Response<HttpResponse<SongInfo>>> {
        return HttpManager.getApi().getSongInfo(song.id, "download")
    }

    fun setMusicProgress(progress: Int) {
        musicProgress = progress
    }

    fun setLyricProgress(progress: Int) {
        lyricProgress = progress
    }

    fun setMidiProgress(progress: Int) {
        midiProgress = progress
    }

    fun setGuideProgress(progress: Int) {
        guideProgress = progress
    }

    fun setVoiceGuideProgress(progress: Int) {
        voiceGuideProgress = progress
    }

    private fun resetAllProgress() {
        musicProgress = 0
        lyricProgress = 0
        midiProgress = 0
        guideProgress = 0
        voiceGuideProgress = 0
    }

    /**
     * This music-only download is used by getDownloadedAccompaniment. The HQ choice here comes
     * from localMixType, where the other builders use aimMixType, and the stored progress is
     * it.progress as emitted, with no weight applied.
     */
    private fun buildSongDownloadObservable(song: Song, downloadManager: SingDownloader): Observable<DownloadInfo> {
        val useHq = song.localMixType == 1 && !song.hqMusicPath.isNullOrEmpty()
        return downloadManager.downloadSongMusic(song, useHq)
            .defaultIfEmpty(DownloadInfo.createEmpty())
            .subscribeOn(IoScheduler.io())
            .doOnNext {
                setMusicProgress(it.progress)
                song.localMusicPath = it.fullPath
            }
    }

    /**
     * Builds the MV case: music and lyric downloads merged to run together. HQ variants are picked
     * when aimMixType is 1 and the HQ url is set.
     */
    private fun buildMvDownloadObservable(
        song: Song,
        downloadManager: SingDownloader,
        onLyricComplete: (() -> Unit)?,
    ): Observable<DownloadInfo> {
        val observables = mutableListOf<Observable<DownloadInfo>>()
        val useHqMusic = song.aimMixType == 1 && song.hqMusicPath.isNotEmpty()

        downloadManager.downloadMusic(song, useHqMusic)
            .defaultIfEmpty(DownloadInfo.createEmpty())
            .subscribeOn(SchedulerProvider.of(SchedulerType.IMMEDIATE))
            .doOnNext {
                setMusicProgress((it.progress * it.weight).toPercent())
                song.localMusicPath = it.fullPath
            }
            .doOnComplete {
                // An mp4 download is replaced in place by its extracted audio track
                val finalUrl = if (useHqMusic) song.hqMusicPath else song.musicPath
                val finalMusicPath = song.localMusicPath
                // Only a url containing mp4 together with a non-blank local path triggers
                // extraction. For example, a local file song.mp4 first gets its audio written to
                // song.mp4.m4a.
                if (finalUrl?.contains("mp4") == true && !finalMusicPath.isNullOrBlank()) {
                    val musicFile = File(finalMusicPath)
                    if (musicFile.exists() && song.localMusicPath != null) {
                        val targetFile = song.localMusicPath + ".m4a"
                        // Extraction runs synchronously inside doOnComplete, on the thread
                        // delivering completion, and finishes before the merged stream can
                        // complete.
                        MediaUtils.extractAudioFromVideo(videoPath = finalMusicPath, audioPath = targetFile)
                        // Swaps the files with three renames: the original becomes .temp, the .m4a
                        // takes the original name, and the temp is deleted. If the second rename
                        // fails, the temp is renamed back and the original download stays. On
                        // success localMusicPath names the same file, which now holds audio only.
                        val tempFile = File(musicFile.toString() + ".temp")
                        // Proceeds only if extraction produced the target file and the original
                        // could be moved aside.
                        if (File(targetFile).exists() && musicFile.renameTo(tempFile)) {
                            if (File(targetFile).renameTo(musicFile)) {
                                FileUtils.deleteFile(tempFile)
                            } else {
                                tempFile.renameTo(musicFile)
                            }
                        }
                    }
                }
            }
            .let { observables.add(it) }


        val useHqLyric = song.aimMixType == 1 && !song.hqLyricPath.isNullOrEmpty()
        downloadManager.downloadLyric(song, useHqLyric)
            .defaultIfEmpty(DownloadInfo.createEmpty())
            .doOnNext {
                setLyricProgress((it.progress * it.weight).toPercent())
                song.localLyricPath = it.fullPath
            }
            .doOnComplete {
                // Can fire before the music download finishes, since both downloads run in
                // parallel.
                onLyricComplete?.invoke()
            }
            .let { observables.add(it) }
        // mergeArray subscribes to both downloads at once and completes after both complete. An
        // error in either ends the merged stream.
        return Observable.mergeArray(*observables.toTypedArray())
    }

    /**
     * Picks one of three download sets, and each set is merged so its downloads run at once. With
     * lyricEnable: music, lyric, midi, guide and voice guide for the main song, with abEnable as
     * the third argument. Otherwise, for an AB song: the main music, midi and guide, the second
     * part's music, midi, guide and lyric, plus the voice guide. Otherwise: music, midi, guide and
     * voice guide, with the third argument taken from song.abSong.
     */
    private fun buildDownloadObservable(
        song: Song,
        lyricEnable: Boolean = true,
        abEnable: Boolean = false,
        downloadManager: SingDownloader,
        onLyricComplete: (() -> Unit)? = null,
        onMidiComplete: (() -> Unit)? = null,
        onSecondMidiComplete: (() -> Unit)? = null,
    ): Observable<DownloadInfo> {
        Logger2.tag("hnl_test").log("getDownloadSongObservable lyricEnable=$lyricEnable, abEnable=$abEnable")
        // In this branch onSecondMidiComplete is never invoked, and lyric completion goes to
        // onLyricComplete.
        if (lyricEnable) {
            val observables = mutableListOf<Observable<DownloadInfo>>()
            val useHqMusic = song.aimMixType == 1 && !song.hqMusicPath.isNullOrEmpty()
            downloadManager.downloadMusic(song, useHqMusic, abEnable)
                .defaultIfEmpty(DownloadInfo.createEmpty())
                .subscribeOn(SchedulerProvider.of(SchedulerType.IMMEDIATE))
                .doOnNext {
                    setMusicProgress((it.progress * it.weight).toPercent())
                    song.localMusicPath = it.fullPath
                }.let { observables.add(it) }

            val useHqLyric = song.aimMixType == 1 && !song.hqLyricPath.isNullOrEmpty()
            downloadManager.downloadLyric(song, useHqLyric, abEnable)
                .defaultIfEmpty(DownloadInfo.createEmpty())
                .doOnNext {
                    setLyricProgress((it.progress * it.weight).toPercent())
                    song.localLyricPath = it.fullPath
                }
                .doOnComplete {
                    onLyricComplete?.invoke()
                }
                .let { observables.add(it) }

            val useHqMidi = song.aimMixType == 1 && !song.hqMidiPath.isNullOrEmpty()
            downloadManager.downloadMidi(song, useHqMidi, abEnable)
                .defaultIfEmpty(DownloadInfo.createEmpty())
                .doOnNext {
                    setMidiProgress((it.progress * it.weight).toPercent())
                    song.localMidiPath = it.fullPath
                }
                .doOnComplete {
                    onMidiComplete?.invoke()
                }
                .let { observables.add(it) }

            val useHqGuide = song.aimMixType == 1 && !song.hqGuidePath.isNullOrEmpty()
            downloadManager.downloadGuide(song, useHqGuide, abEnable)
                .defaultIfEmpty(DownloadInfo.createEmpty())
                .doOnNext {
                    setGuideProgress((it.progress * it.weight).toPercent())
                    song.localGuidePath = it.fullPath
                }
                .let { observables.add(it) }

            val useHqGuideVoice = song.aimMixType == 1 && !song.hqGuideVoicePath.isNullOrEmpty()
            downloadManager.downloadGuideVoice(song, useHqGuideVoice)
                .defaultIfEmpty(DownloadInfo.createEmpty())
                .doOnNext {
                    setVoiceGuideProgress((it.progress * it.weight).toPercent())
                    song.localVoiceGuidePath = it.fullPath
                }.let { observables.add(it) }

            return Observable.mergeArray(*observables.toTypedArray())
        } else if (song.isAbSong) {
            val observables = mutableListOf<Observable<DownloadInfo>>()
            val useHqMusic = song.aimMixType == 1 && !song.hqMusicPath.isNullOrEmpty()
            downloadManager.downloadMusic(song, useHqMusic)
                .defaultIfEmpty(DownloadInfo.createEmpty())
                .subscribeOn(SchedulerProvider.of(SchedulerType.IMMEDIATE))
                .doOnNext {
                    setMusicProgress((it.progress * it.weight).toPercent())
                    song.localMusicPath = it.fullPath
                }.let { observables.add(it) }

            val useHqMidi = song.aimMixType == 1 && !song.hqMidiPath.isNullOrEmpty()
            downloadManager.downloadMidi(song, useHqMidi)
                .defaultIfEmpty(DownloadInfo.createEmpty())
                .doOnNext {
                    setMidiProgress((it.progress * it.weight).toPercent())
                    song.localMidiPath = it.fullPath
                }
                .doOnComplete {
                    onSecondMidiComplete?.invoke()
                }
                .let { observables.add(it) }

            val useHqGuide = song.aimMixType == 1 && !song.hqGuidePath.isNullOrEmpty()
            downloadManager.downloadGuide(song, useHqGuide)
                .defaultIfEmpty(DownloadInfo.createEmpty())
                .doOnNext {
                    setGuideProgress((it.progress * it.weight).toPercent())
                    song.localGuidePath = it.fullPath
                }
                .let { observables.add(it) }

            // From here on, the second part's files fill the localSecond fields and leave the
            // progress counters alone, so the getters show only the first part.
            val useHq2Music = song.aimMixType == 1 && !song.hqMusicPath.isNullOrEmpty()
            // The third argument is true only when abSong exists and has a non-empty music url; a
            // null abSong gives false.
            downloadManager.downloadMusic(song, useHq2Music, song.abSong?.musicPath.isNullOrEmpty().not())
                .defaultIfEmpty(DownloadInfo.createEmpty())
                .subscribeOn(SchedulerProvider.of(SchedulerType.IMMEDIATE))
                .doOnNext {
                    song.localSecondMusicPath = it.fullPath
                }.let { observables.add(it) }

            val useHq2Midi = song.aimMixType == 1 && !song.hqMidiPath.isNullOrEmpty()
            downloadManager.downloadMidi(song, useHq2Midi, song.abSong?.midiPath.isNullOrEmpty().not())
                .defaultIfEmpty(DownloadInfo.createEmpty())
                .doOnNext {
                    song.localSecondMidiPath = it.fullPath
                }
                .doOnComplete {
                    onMidiComplete?.invoke()
                }
                .let { observables.add(it) }

            val useHq2Guide = song.aimMixType == 1 && !song.hqGuidePath.isNullOrEmpty()
            downloadManager.downloadGuide(song, useHq2Guide, song.abSong?.guidePath.isNullOrEmpty().not())
                .defaultIfEmpty(DownloadInfo.createEmpty())
                .doOnNext {
                    song.localSecondGuidePath = it.fullPath
                }
                .let { observables.add(it) }

            val useHq2Lyric = song.aimMixType == 1 && !song.hqLyricPath.isNullOrEmpty()
            downloadManager.downloadLyric(song, useHq2Lyric, song.abSong?.lyricPath.isNullOrEmpty().not())
                .defaultIfEmpty(DownloadInfo.createEmpty())
                .doOnNext {
                    song.localSecondLyricPath = it.fullPath
                }
                .let { observables.add(it) }

            // The voice guide has no second-part variant and writes the first-part fields.
            val useHqVoiceGuide = song.aimMixType == 1 && !song.hqGuideVoicePath.isNullOrEmpty()
            downloadManager.downloadGuideVoice(song, useHqVoiceGuide)
                .defaultIfEmpty(DownloadInfo.createEmpty())
                .doOnNext {
                    setVoiceGuideProgress((it.progress * it.weight).toPercent())
                    song.localVoiceGuidePath = it.fullPath
                }
                .let { observables.add(it) }

            return Observable.mergeArray(*observables.toTypedArray())
        } else {
            // No lyric is downloaded here, so onLyricComplete is never called and localLyricPath
            // keeps its earlier value.
            val observables = mutableListOf<Observable<DownloadInfo>>()
            val useHqMusic = song.aimMixType == 1 && !song.hqMusicPath.isNullOrEmpty()
            downloadManager.downloadMusic(song, useHqMusic, song.abSong?.musicPath.isNullOrEmpty().not())
                .defaultIfEmpty(DownloadInfo.createEmpty())
                .subscribeOn(SchedulerProvider.of(SchedulerType.IMMEDIATE))
                .doOnNext {
                    setMusicProgress((it.progress * it.weight).toPercent())
                    song.localMusicPath = it.fullPath
                }.let { observables.add(it) }

            val useHqMidi = song.aimMixType == 1 && !song.hqMidiPath.isNullOrEmpty()
            downloadManager.downloadMidi(song, useHqMidi, song.abSong?.midiPath.isNullOrEmpty().not())
                .defaultIfEmpty(DownloadInfo.createEmpty())
                .doOnNext {
                    setMidiProgress((it.progress * it.weight).toPercent())
                    song.localMidiPath = it.fullPath
                }
                .doOnComplete {
                    onMidiComplete?.invoke()
                }
                .let { observables.add(it) }

            val useHqGuide = song.aimMixType == 1 && !song.hqGuidePath.isNullOrEmpty()
            downloadManager.downloadGuide(song, useHqGuide, song.abSong?.guidePath.isNullOrEmpty().not())
                .defaultIfEmpty(DownloadInfo.createEmpty())
                .doOnNext {
                    setGuideProgress((it.progress * it.weight).toPercent())
                    song.localGuidePath = it.fullPath
                }
                .let { observables.add(it) }

            val useHqGuideVoice = song.aimMixType == 1 && !song.hqGuideVoicePath.isNullOrEmpty()
            downloadManager.downloadGuideVoice(song, useHqGuideVoice)
                .defaultIfEmpty(DownloadInfo.createEmpty())
                .doOnNext {
                    setVoiceGuideProgress((it.progress * it.weight).toPercent())
                    song.localVoiceGuidePath = it.fullPath
                }
                .let { observables.add(it) }
            return Observable.mergeArray(*observables.toTypedArray())
        }
    }

    companion object {
        /**
         * Volatile plus the re-check inside synchronized means concurrent first calls still create
         * a single instance.
         */
        @Volatile
        @SuppressLint("StaticFieldLeak")
        private var instance: SongDownloadHelper? = null

        fun getInstance(context: Context): SongDownloadHelper {
            return instance ?: synchronized(SongDownloadHelper::class.java) {
                // The application context is kept rather than the one passed in, so the static
                // field holds no Activity.
                instance ?: SongDownloadHelper(context.applicationContext).apply {
                    instance = this
                }
            }
        }

        fun clear() {
            // The next getInstance builds a new helper with fresh progress fields, while
            // references already handed out keep using the old one.
            instance = null
        }
    }
}
