/*
 * Builds DownloadInfo tasks for the files a song needs (guide, guide voice, lyric, midi and
 * music), each with a directory from SingDownloader and a weight that is its share of the song's
 * total. Every public creator picks the high-quality or normal URL and passes it to createTask.
 * createTask returns null for a blank URL, returns a task with a positive final size as it stands,
 * or otherwise prepares a new task with analytics extras, a password and the song's download
 * source.
 */
package com.telmezo.android.renvolix.section.sing.download

import android.text.TextUtils
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.common.network.download.DownloadInfoBase
import com.telmezo.android.renvolix.common.network.download.fileNameFromUrl
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.basic.media.MediaTypeJni
import pagepath.PathTracker
import timber.log.Timber

object SongDownloadTaskFactory {

    private val TAG = "song_download"

    /**
     * Returns null when url is null or blank. Otherwise the file name always comes from the URL,
     * and a null dir becomes an empty directory string.
     */
    private fun createTask(url: String?, dir: String?, password: String?, songId: Long?, weight: Float?, mv: MV?, source: String?) =
            if (url.isNullOrBlank()) {
                DebugLog.debug(Timber.tag(TAG), "$url invalid")
                null
            } else {
                buildFileName(url).let { fileName ->
                    val downloadInfoBase = DownloadInfo(url = url, downloadDir = dir ?: "", downloadFileName = fileName, weight = weight)
                    // isDownloaded is read before the task is changed, and it is reported later
                    // under the is_range extra.
                    val range = downloadInfoBase.isDownloaded
                    // When finalFileSize is positive, the task is logged as already downloaded and
                    // returned without extras, password or etag being set.
                    if (downloadInfoBase.finalFileSize > 0L) {
                        DebugLog.debug(Timber.tag(TAG), "${downloadInfoBase.finalFilePath} already downloaded")
                        downloadInfoBase
                    } else {
                        // A new task starts its byte count at zero, so the subscriber's running
                        // total covers only this transfer.
                        downloadInfoBase.downloadedBytes = 0
                        downloadInfoBase.extras = HashMap<String, String>().apply {
                            // Without an MV, the extras identify the current recording and the
                            // song, and a null songId is stored as the text "null". With an MV,
                            // its id and lyricUrl go in instead, with an empty string for a
                            // missing lyricUrl.
                            if (mv == null) {
                                put("record_id", SingActivity.currentRecordId())
                                put("song_id", songId.toString())
                            } else {
                                put("mv_id", mv.mvId.toString())
                                put("url", mv.lyricUrl ?: "")
                            }
                            put("is_login", AccountManager.instance.isLoggedIn().toString())
                            put("is_range", range.toString())
                            put("path", PathTracker.getPath())
                        }
                        downloadInfoBase.password = password
                        // The source value is carried in the etag field.
                        downloadInfoBase.etag = source
                        downloadInfoBase
                    }
                }
            }

    private fun buildFileName(url: String): String {
        return fileNameFromUrl(url)
    }

    /**
     * Read through the getter: if the stored value is empty, MediaTypeJni is asked again and the
     * answer is cached, so an empty first read can be replaced on a later access. Volatile makes
     * the cached value visible across threads.
     */
    @Volatile
    var mediaType: String = MediaTypeJni.getMediaTypeTwo()
        get() {
            return if (TextUtils.isEmpty(field)) {
                MediaTypeJni.getMediaTypeTwo().also { field = it }
            } else {
                field
            }
        }
        private set

    /**
     * The guide goes into the "guide" directory and uses mediaType as its password.
     */
    fun createGuideTask(song: Song?, isHqurl: Boolean): DownloadInfoBase? {
        val path = if (isHqurl) song?.hqGuidePath else song?.guidePath
        val dirPath = SingDownloader.getDirByType("guide")
        // Guide and guide voice share a weight of 0.4: each gets 0.2 when both exist. A null
        // song or guideVoicePath counts as no guide voice.
        return createTask(path, dirPath, mediaType, song?.id, 0.4f - if (!song?.guideVoicePath.isNullOrEmpty()) 0.2f else 0.0f, null, song?.downloadSrc)
    }

    /**
     * Lyric and midi files each weigh 0.1 and carry no password.
     */
    fun createLyricTask(song: Song?, isHqurl: Boolean): DownloadInfoBase? {
        val path = if (isHqurl) song?.hqLyricPath else song?.lyricPath
        val dirPath = SingDownloader.getDirByType("lyric")
        return createTask(path, dirPath, null, song?.id, 0.1f, null, song?.downloadSrc)
    }

    fun createMidiTask(song: Song?, isHqurl: Boolean): DownloadInfoBase? {
        val path = if (isHqurl) song?.hqMidiPath else song?.midiPath
        val dirPath = SingDownloader.getDirByType("midi")
        return createTask(path, dirPath, null, song?.id, 0.1f, null, song?.downloadSrc)
    }

    /**
     * The weight is computed from the normal paths whatever isHqurl is. For example, with
     * guidePath and lyricPath set and no midiPath, the weight is 1.0 - 0.4 - 0.1 - 0.0 = 0.5. A
     * guide voice alone also takes the 0.4, so the guide files never subtract more than 0.4
     * together.
     */
    fun createMusicTask(song: Song?, isHqurl: Boolean): DownloadInfoBase? {
        val path = if (isHqurl) song?.hqMusicPath else song?.musicPath
        val dirPath = SingDownloader.getDirByType("music")
        // vocalType 2 gets no password, so its music is written straight to the final file. Any
        // other value, including a null song, uses mediaType.
        val password = if (song?.vocalType == 2) null else mediaType
        // the music file takes whatever weight the guide, lyric and midi files leave over
        return createTask(path, dirPath, password, song?.id, 1.0f - (!song?.guidePath.isNullOrEmpty()).let { if (it) 0.4f else if (!song?.guideVoicePath.isNullOrEmpty()) 0.4f else 0.0f } -
                (!song?.lyricPath.isNullOrEmpty()).let { if (it) 0.1f else 0.0f } -
                (!song?.midiPath.isNullOrEmpty()).let { if (it) 0.1f else 0.0f }, null, song?.downloadSrc)
    }

    /**
     * Mirrors createGuideTask with the same directory and password. It takes 0.2 when a guide path
     * also exists and 0.4 otherwise, so the two guide weights add up to 0.4.
     */
    fun createGuideVoiceTask(song: Song?, isHqurl: Boolean): DownloadInfoBase? {
        val path = if (isHqurl) song?.hqGuideVoicePath else song?.guideVoicePath
        val dirPath = SingDownloader.getDirByType("guide")
        return createTask(path, dirPath, mediaType, song?.id, 0.4f - if (!song?.guidePath.isNullOrEmpty()) 0.2f else 0.0f, null, song?.downloadSrc)
    }

}
