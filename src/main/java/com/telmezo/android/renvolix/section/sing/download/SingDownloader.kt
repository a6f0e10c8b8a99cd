/*
 * Downloads the files a sing session needs (music, guide, lyric, midi, record track and MV lyric)
 * into one folder per file type, and checks whether those files are already on disk. A file's
 * local path is its type's folder from getStoragePath plus a name derived from its URL by
 * fileNameFromUrl, so the download methods and the check methods agree on where each file lives.
 * Every song or MV download goes through startDownload, which emits an existing file at once or
 * hands a DownloadInfo with tracking extras to DownloadManager. The check methods write any found
 * path back into the Song or MV as a side effect. A single instance comes from getOrCreate, and
 * the companion caches the media type string that some downloads set as the password.
 */
package com.telmezo.android.renvolix.section.sing.download

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.common.network.download.DownloadManager
import com.telmezo.android.renvolix.common.network.download.fileNameFromUrl
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.basic.media.MediaTypeJni
import com.telmezo.basic.utils.FileUtils
import io.reactivex.Observable
import pagepath.PathTracker
import java.io.File
import java.util.HashMap

class SingDownloader private constructor(private val context: Context) {

    /**
     * A blank URL gives an empty Observable that completes with no item. The file goes to the MV
     * share folder under FileUtils.getFileNameWithSuffix, not the hashed naming used by
     * buildLocalPath. A file that already has a size is emitted directly, with no network call.
     */
    fun downloadUrl(url: String): Observable<DownloadInfo> {
        if (url.isBlank()) {
            DebugLog.logDebug("$url invalid")
            return Observable.empty()
        }

        val name = FileUtils.getFileNameWithSuffix(url)
        val dir = StoragePaths.getMvSharePath()
        val downloadInfo = DownloadInfo(url, null, 0, dir, name)
        return if (downloadInfo.finalFileSize > 0) {
            DebugLog.logDebug("${downloadInfo.finalFilePath} already downloaded")
            Observable.just(downloadInfo)
        } else {
            DownloadManager.instance.createDownloadObservable(downloadInfo, true)
        }
    }

    fun buildMusicFilePath(url: String) = buildLocalPath("music", url)

    /**
     * isHqurl wins over isAb when both are true. The media type password is set unless the song
     * has vocalType 2 or is an MV, and a null song also gets it because both null checks pass.
     */
    fun downloadMusic(song: Song?, isHqurl: Boolean, isAb: Boolean = false): Observable<DownloadInfo> {
        val url: String? = if (isHqurl) {
            song?.hqMusicPath
        } else if (isAb) {
            song?.abSong?.musicPath
        } else {
            song?.musicPath
        }
        val pass: String? = if (song?.vocalType != 2 && song?.isMv != true) {
            getDefaultMediaType()
        } else {
            null
        }

        val songId = song?.id
        val guidePath = song?.guidePath
        val guideVoicePath = song?.guideVoicePath
        // The music share of the overall progress shrinks by each other file the song has
        val innerRate = if (guidePath.isNullOrBlank() && guideVoicePath.isNullOrBlank()) {
            0f
        } else {
            0.4f
        }
        val baseWeight = 1 - innerRate
        // Example: with a guide, a lyric and a midi the music weight is 1 - 0.4 - 0.1 - 0.1 = 0.4,
        // and with none of them it is 1.0, so the weights of one song's downloads add up to 1.
        val weight = baseWeight - (if (song?.lyricPath.isNullOrBlank()) 0f else 0.1f) - (if (song?.midiPath.isNullOrBlank()) 0f else 0.1f)
        return startDownload(url, getStoragePath("music"), pass, songId, weight, etag = song?.downloadSrc)
    }

    /**
     * With aimMixType 1 the hq paths are used as they are; otherwise the abSong paths are used,
     * falling back to the plain paths. Music is required. A missing guide or midi path counts as
     * present, and lyric is only recorded, not part of the result.
     */
    private fun checkHqLocalFiles(localSong: Song): Boolean {
        val aimMixType = localSong.aimMixType
        val musicPath = if (aimMixType == 1) localSong.hqMusicPath else resolveMusicPath(localSong, true)
        val lyricPath = if (aimMixType == 1) localSong.hqLyricPath else resolveLyricPath(localSong, true)
        val guidePath = if (aimMixType == 1) localSong.hqGuidePath else resolveGuidePath(localSong, true)
        val midiPath = if (aimMixType == 1) localSong.hqMidiPath else resolveMidiPath(localSong, true)

        val hasMusic = musicPath?.isNotEmpty() ?: false && FileUtils.hasNoneEmptyFile(buildLocalPath("music", musicPath))
        if (hasMusic) localSong.localMusicPath = buildLocalPath("music", musicPath)

        val hasLyric = lyricPath?.isNotEmpty() ?: false && FileUtils.hasNoneEmptyFile(buildLocalPath("lyric", lyricPath))
        if (hasLyric) localSong.localLyricPath = buildLocalPath("lyric", lyricPath)

        val hasGuide = guidePath.isNullOrEmpty() || FileUtils.hasNoneEmptyFile(buildLocalPath("guide", guidePath))
        if (hasGuide && guidePath?.isNotEmpty() ?: false) localSong.localGuidePath = buildLocalPath("guide", guidePath)

        val hasMidi = midiPath.isNullOrEmpty() || FileUtils.hasNoneEmptyFile(buildLocalPath("midi", midiPath))
        if (hasMidi && midiPath?.isNotEmpty() ?: false) localSong.localMidiPath = buildLocalPath("midi", midiPath)

        return hasMusic && hasGuide && hasMidi
    }

    /**
     * Like downloadMusic but with no abSong branch, and with weight 1f, so the music alone stands
     * for the whole progress.
     */
    fun downloadSongMusic(song: Song?, isHqurl: Boolean): Observable<DownloadInfo> {
        val url: String? = if (isHqurl) {
            song?.hqMusicPath
        } else {
            song?.musicPath
        }
        val pass: String? = if (song?.vocalType != 2 && song?.isMv != true) {
            getDefaultMediaType()
        } else {
            null
        }

        val songId = song?.id
        return startDownload(url, getStoragePath("music"), pass, songId, 1f, etag = song?.downloadSrc)
    }

    /**
     * useAb picks the abSong-aware check. The plain check also requires the lyric and the voice
     * guide.
     */
    fun hasLocalFiles(song: Song, useAb: Boolean = false): Boolean = if (useAb) {
        checkHqLocalFiles(song)
    } else {
        checkLocalFiles(song)
    }

    /**
     * Same rules as checkLocalHqFiles, except abSong is never used, the lyric is required and the
     * voice guide is checked too. A missing voice guide path counts as present.
     */
    private fun checkLocalFiles(localSong: Song): Boolean {
        val aimMixType = localSong.aimMixType
        val musicPath = if (aimMixType == 1) localSong.hqMusicPath else resolveMusicPath(localSong, false)
        val lyricPath = if (aimMixType == 1) localSong.hqLyricPath else resolveLyricPath(localSong, false)
        val guidePath = if (aimMixType == 1) localSong.hqGuidePath else resolveGuidePath(localSong, false)
        val guideVoicePath = if (aimMixType == 1) localSong.hqGuideVoicePath else localSong.guideVoicePath
        val midiPath = if (aimMixType == 1) localSong.hqMidiPath else resolveMidiPath(localSong, false)

        val hasMusic = musicPath?.isNotEmpty() ?: false && FileUtils.hasNoneEmptyFile(buildLocalPath("music", musicPath))
        if (hasMusic) localSong.localMusicPath = buildLocalPath("music", musicPath)

        val hasLyric = lyricPath?.isNotEmpty() ?: false && FileUtils.hasNoneEmptyFile(buildLocalPath("lyric", lyricPath))
        if (hasLyric) localSong.localLyricPath = buildLocalPath("lyric", lyricPath)

        val hasGuide = guidePath.isNullOrEmpty() || FileUtils.hasNoneEmptyFile(buildLocalPath("guide", guidePath))
        if (hasGuide && guidePath?.isNotEmpty() ?: false) localSong.localGuidePath = buildLocalPath("guide", guidePath)

        val hasMidi = midiPath.isNullOrEmpty() || FileUtils.hasNoneEmptyFile(buildLocalPath("midi", midiPath))
        if (hasMidi && midiPath?.isNotEmpty() ?: false) localSong.localMidiPath = buildLocalPath("midi", midiPath)

        // The voice guide is stored in the same "guide" folder as the guide, and the two are told
        // apart only by their URL-derived names.
        val hasVoice = guideVoicePath.isNullOrEmpty() || FileUtils.hasNoneEmptyFile(buildLocalPath("guide", guideVoicePath))
        if (hasVoice && guideVoicePath?.isNotEmpty() ?: false) localSong.localVoiceGuidePath = buildLocalPath("guide", guideVoicePath)

        return hasMusic && hasLyric && hasGuide && hasMidi && hasVoice
    }

    /** Whether the song's files are all on disk (SongDownloadHelper.isSongDownloaded). */
    fun isSongDownloaded(song: Song): Boolean = SongDownloadHelper.getInstance(context).isSongDownloaded(song)

    /**
     * A null or empty URL is false without touching the disk.
     */
    fun isMusicDownloaded(url: String?): Boolean = if (url.isNullOrEmpty()) {
        false
    } else {
        FileUtils.hasNoneEmptyFile(buildLocalPath("music", url))
    }

    fun isGuideDownloaded(url: String?): Boolean = if (url.isNullOrEmpty()) {
        false
    } else {
        FileUtils.hasNoneEmptyFile(buildLocalPath("guide", url))
    }

    /**
     * A stored local path that points to a non-empty file is trusted first. Otherwise the path
     * comes from the hq or plain lyric URL, chosen by aimMixType; abSong is not considered here.
     */
    fun checkLocalLyric(song: Song): Boolean {
        val aimMixType = song.aimMixType
        val localLyricPath = song.localLyricPath
        if (!localLyricPath.isNullOrEmpty() && FileUtils.hasNoneEmptyFile(localLyricPath)) {
            return true
        } else {
            val lyricPath = if (aimMixType == 1) song.hqLyricPath else song.lyricPath

            val hasLyric = lyricPath?.isNotEmpty() ?: false && FileUtils.hasNoneEmptyFile(buildLocalPath("lyric", lyricPath))
            if (hasLyric) song.localLyricPath = buildLocalPath("lyric", lyricPath)
            return hasLyric
        }
    }

    fun downloadGuide(song: Song?, isHqurl: Boolean, isAb: Boolean = false): Observable<DownloadInfo> {
        val url: String? = if (isHqurl) {
            song?.hqGuidePath
        } else if (isAb) {
            song?.abSong?.guidePath
        } else {
            song?.guidePath
        }
        val songId = song?.id
        val guideVoicePath = song?.guideVoicePath
        // The guide and voice guide share the 0.4 that downloadMusic leaves out. For example, with
        // both present each gets 0.2, and with music 0.4, lyric 0.1 and midi 0.1 the song totals
        // 1.0. Unlike the music, the guide always gets the media type password.
        val weight = 0.4f - if (guideVoicePath.isNullOrBlank()) 0f else 0.2f
        return startDownload(url, getStoragePath("guide"), getDefaultMediaType(), songId, weight, etag = song?.downloadSrc)
    }

    fun downloadGuideVoice(song: Song?, isHqurl: Boolean): Observable<DownloadInfo> {
        val guideVoicePath = if (isHqurl) {
            song?.hqGuideVoicePath
        } else {
            song?.guideVoicePath
        }
        val songId = song?.id
        val guidePath = song?.guidePath
        // This weight checks the plain guidePath even when the hq voice guide is downloaded, and
        // the same is true the other way round in downloadGuide.
        val weight = 0.4f - if (guidePath.isNullOrBlank()) 0f else 0.2f
        return startDownload(guideVoicePath, getStoragePath("guide"), getDefaultMediaType(), songId, weight, etag = song?.downloadSrc)
    }

    fun downloadLyric(song: Song?, isHqurl: Boolean, isAb: Boolean = false): Observable<DownloadInfo> {
        val url = if (isHqurl) {
            song?.hqLyricPath
        } else if (isAb) {
            song?.abSong?.lyricPath
        } else {
            song?.lyricPath
        }
        val songId = song?.id
        // Lyric and midi each have a fixed weight of 0.1, matching the deductions in
        // downloadMusic, and they are downloaded with no password.
        val weight = 0.1f
        return startDownload(url, getStoragePath("lyric"), null, songId, weight, etag = song?.downloadSrc)
    }

    fun downloadMidi(song: Song?, isHqurl: Boolean, isAb: Boolean = false): Observable<DownloadInfo> {
        val url = if (isHqurl) {
            song?.hqMidiPath
        } else if (isAb) {
            song?.abSong?.midiPath
        } else {
            song?.midiPath
        }
        val songId = song?.id
        val weight = 0.1f
        return startDownload(url, getStoragePath("midi"), null, songId, weight, etag = song?.downloadSrc)
    }

    /**
     * A null recordTrackUrl becomes "", which makes the result false unless a stored local path
     * already exists.
     */
    fun checkLocalRecordTrack(mv: MV): Boolean {
        val localRecordTrackPath = mv.recordTrackUrl ?: ""
        val curLocalRecordTrackPath: String? = mv.localRecordTrackPath
        // An already known local file is accepted as it is
        val localStatus =
                if (!curLocalRecordTrackPath.isNullOrEmpty() && FileUtils.hasNoneEmptyFile(curLocalRecordTrackPath)) {
                    // This return leaves the whole method, so a valid stored path is kept and
                    // never overwritten by the derived one.
                    return true
                } else {
                    localRecordTrackPath.isNotEmpty() && FileUtils.hasNoneEmptyFile(buildLocalPath("record_track", localRecordTrackPath))
                }
        if (localStatus) mv.localRecordTrackPath = buildLocalPath("record_track", localRecordTrackPath)
        return localStatus
    }

    /**
     * Only the path already stored on the song is checked; no path is derived from a URL here.
     */
    fun isLocalRecordTrackReady(song: Song): Boolean {
        val localRecordTrackPath = song.localRecordTrackPath
        return !localRecordTrackPath.isNullOrEmpty() && FileUtils.hasNoneEmptyFile(localRecordTrackPath)
    }

    fun checkLocalMvLyric(mv: MV): Boolean {
        val localLyricPath = mv.lyricUrl ?: ""
        val curLocalLyricPath: String? = mv.localLyricPath
        // An already known local file is accepted as it is
        val localStatus =
                if (!curLocalLyricPath.isNullOrEmpty() && FileUtils.hasNoneEmptyFile(curLocalLyricPath)) {
                    return true
                } else {
                    localLyricPath.isNotEmpty() && FileUtils.hasNoneEmptyFile(buildLocalPath("lyric", localLyricPath))
                }
        if (localStatus) mv.localLyricPath = buildLocalPath("lyric", localLyricPath)
        return localStatus
    }

    /**
     * The local MV file is named after mvId, not the URL. The chosen URL (videoSoundUrl for
     * playType 3, otherwise videoUrl) only has to be non-empty.
     */
    fun checkLocalMv(mv: MV): Boolean {
        val videoUrl = if (mv.playType == 3 && !mv.videoSoundUrl.isNullOrBlank()) {
            mv.videoSoundUrl
        } else {
            mv.videoUrl
        }
        val filePath = StoragePaths.getMvPath() + "/" + mv.mvId
        val localStatus = !videoUrl.isNullOrEmpty() && FileUtils.hasNoneEmptyFile(filePath)
        if (localStatus) mv.localMvPath = filePath
        return localStatus
    }

    /**
     * With ab, the abSong path is used, then the song's own path, then "". Without ab, abSong is
     * ignored.
     */
    private fun resolveMusicPath(localSong: Song, ab: Boolean) = if (ab) localSong.abSong?.musicPath ?: localSong.musicPath ?: "" else localSong.musicPath ?: ""

    private fun resolveGuidePath(localSong: Song, ab: Boolean) = if (ab) localSong.abSong?.guidePath ?: localSong.guidePath ?: "" else localSong.guidePath ?: ""

    private fun resolveLyricPath(localSong: Song, ab: Boolean) = if (ab) localSong.abSong?.lyricPath ?: localSong.lyricPath ?: "" else localSong.lyricPath ?: ""

    private fun resolveMidiPath(localSong: Song, ab: Boolean) = if (ab) localSong.abSong?.midiPath ?: localSong.midiPath ?: "" else localSong.midiPath ?: ""

    private fun startDownload(url: String?, path: String, pass: String?, songId: Long?, weight: Float?
                              , mvInfo: MV? = null, etag: String? = null): Observable<DownloadInfo> {
        if (url.isNullOrBlank()) {
            DebugLog.logDebug("$url invalid")
            return Observable.empty()
        }
        val name = fileNameFromUrl(url)
        val downloadInfo = DownloadInfo(url, null, 0, path
                , name, weight)
        // isDownloaded is read here, before downloadedBytes is reset below, so is_range reports
        // the state found when the DownloadInfo was built.
        val isRangeDownload = downloadInfo.isDownloaded
        return if (downloadInfo.finalFileSize > 0) {
            DebugLog.logDebug("${downloadInfo.finalFilePath} already downloaded")
            Observable.just(downloadInfo)
        } else {
            downloadInfo.downloadedBytes = 0
            val extras = HashMap<String, String>()
            // Song downloads tag the record and song ids; a null songId becomes the string "null".
            // MV downloads tag the MV id and its lyric URL instead.
            if (mvInfo == null) {
                extras["record_id"] = SingActivity.getRecordId()
                extras["song_id"] = songId.toString()
            } else {
                extras["mv_id"] = mvInfo.mvId.toString()
                extras["url"] = mvInfo.lyricUrl ?: ""
            }
            extras["is_login"] = AccountManager.instance.isLoggedIn.toString()
            extras["is_range"] = isRangeDownload.toString()
            extras["path"] = PathTracker.getPath()
            downloadInfo.extras = extras
            downloadInfo.password = pass
            downloadInfo.etag = etag
            DownloadManager.instance.createDownloadObservable(downloadInfo)
        }
    }

    /**
     * Passing the MV switches startDownload to the MV extras. A weight of 1f means this file alone
     * makes up its progress.
     */
    fun downloadMvLyric(mv: MV): Observable<DownloadInfo> {
        return startDownload(mv.lyricUrl, getStoragePath("lyric"), null, null, 1f, mv, etag = mv.downloadSrc)
    }

    fun downloadMvRecordTrack(mv: MV): Observable<DownloadInfo> {
        // The "url" extra still carries the MV lyric URL here, since startDownload always takes it
        // from mvInfo.
        return startDownload(mv.recordTrackUrl, getStoragePath("record_track"), null, null, 1f, mv, etag = null)
    }

    fun downloadGuideFile(song: Song?, url: String, weight: Float?) = startDownload(url, getStoragePath("guide"), null, song?.id, weight, etag = song?.downloadSrc)

    /**
     * The file is saved in the music folder with a fixed etag and no song id, so song_id is sent
     * as "null".
     */
    fun downloadAiChorus(url: String, weight: Float?) = startDownload(url, getStoragePath("music"), null, null, weight, etag = "aichorus")

    fun buildGuidePath(url: String) = buildLocalPath("guide", url)

    fun buildMusicPath(url: String) = buildLocalPath("music", url)

    /**
     * Uses the same folder and URL-derived name that startDownload gives DownloadInfo, which is
     * how the check methods find downloaded files.
     */
    private fun buildLocalPath(type: String, url: String) = getStoragePath(type) + File.separator + getUrlHash(url)

    companion object {

        // Holds the Context of the first getOrCreate call for the life of the process.
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: SingDownloader? = null

        // Filled when the companion is first loaded, and filled again by getDefaultMediaType if it
        // is still empty.
        @Volatile
        var mediaType: String = ""

        init {
            mediaType = MediaTypeJni.getMediaTypeTwo()
        }

        // Both guide kinds share the "guide" folder. Any other type string throws, so callers must
        // pass one of the five listed names.
        fun getStoragePath(type: String) = when (type) {
            "music" -> StoragePaths.getMusicPath()
            "lyric" -> StoragePaths.getLyricPath()
            "guide" -> StoragePaths.getGuideDirPath()
            "midi" -> StoragePaths.getMidiPath()
            "record_track" -> StoragePaths.recordTrackPath
            else -> throw Exception("unknown path type")
        }

        fun getUrlHash(url: String) = fileNameFromUrl(url)

        /** The download folder of a file type (getStoragePath). */
        fun getDirByType(type: String) = getStoragePath(type)

        // Double-checked locking on the class, with instance marked @Volatile, makes concurrent
        // first calls build a single object. The context passed to later calls is ignored.
        fun getOrCreate(context: Context): SingDownloader {
            if (instance == null) {
                synchronized(SingDownloader::class.java) {
                    if (instance == null) {
                        instance = SingDownloader(context)
                    }
                }
            }
            return instance!!
        }

        // getInstance and getDownloader are plain aliases of getOrCreate.
        fun getInstance(context: Context): SingDownloader = getOrCreate(context)

        fun getDownloader(context: Context): SingDownloader = getOrCreate(context)

        // Asks MediaTypeJni again only while the cached value is empty, so a failed first load can
        // still be filled later.
        fun getDefaultMediaType(): String {
            if (TextUtils.isEmpty(mediaType)) {
                mediaType = MediaTypeJni.getMediaTypeTwo()
            }
            return mediaType
        }
    }
}
