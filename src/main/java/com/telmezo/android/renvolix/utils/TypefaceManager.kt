/*
 * Gives the app's bundled number fonts, cached after their first load, and downloads, unpacks and
 * loads custom tag fonts. loadFont looks for config.json and an otf or ttf file under a folder
 * built from the tag id and the URL's MD5. If they are found it parses the config and passes the
 * files to the callback; if not, downloadFont queues a zip download that DownloadUnzipper unpacks,
 * and on success it calls loadFont again. downloadTasks, keyed by tag id, marks fonts that are
 * downloading, so loadFont answers onAlreadyLoading and isFontDownloaded returns false. Progress
 * is sent as (tagId, percent) on a shared flow that is exposed read-only.
 */
package com.telmezo.android.renvolix.utils

import android.graphics.Typeface
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.network.download.DownloadManager
import com.telmezo.android.renvolix.common.network.download.DownloadPriority
import com.telmezo.android.renvolix.common.network.download.DownloadResponse
import com.telmezo.android.renvolix.common.network.download.DownloadTask
import com.telmezo.android.renvolix.common.network.download.SimpleDownloadCallback
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.CustomFontConfig
import com.telmezo.android.renvolix.data.bean.CustomTagFontInfo
import com.telmezo.android.renvolix.section.webview.DownloadUnzipper
import com.telmezo.basic.utils.MD5Util
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.logD
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.util.concurrent.ConcurrentHashMap

object  TypefaceManager {
    /**
     * Taken from the application instance when the object is first used.
     */
    private val assets = App.instance.assets

    /**
     * Cached after a successful load; while loading fails they stay null and each call tries
     * again.
     */
    private var numberTypeface: Typeface? = null
    private var mediumTypeface: Typeface? = null
    /** The app's number font, for the counts. */
    fun getTypeface(style: Int = Typeface.NORMAL): Typeface = getNumberTypeface(style)

    fun getNumberTypeface(style: Int = Typeface.NORMAL): Typeface {
        if (numberTypeface == null) try {
            numberTypeface = Typeface.createFromAsset(assets, "fonts/number_font.ttf")
        } catch (t: Throwable) {
            t.logD()
        }
        // Uses the system default typeface when the asset could not be loaded.
        val typeface = numberTypeface ?: Typeface.DEFAULT
        // Other styles build a new Typeface from the cached base on each call; they are not
        // cached.
        return if (style == Typeface.NORMAL) typeface else {
            Typeface.create(typeface, style)
        }
    }

    fun getMediumTypeface(style: Int = Typeface.NORMAL): Typeface {
        if (mediumTypeface == null) try {
            mediumTypeface = Typeface.createFromAsset(assets, "fonts/number_font_medium.ttc")
        } catch (t: Throwable) {
            t.logD()
        }

        val typeface = mediumTypeface ?: Typeface.DEFAULT
        return if (style == Typeface.NORMAL) typeface
        else Typeface.create(typeface, style)
    }

    /**
     * onLoaded gets the parsed config, the font file and a background image; onFailure covers a
     * missing id or URL and download errors; onAlreadyLoading means this tag is still downloading.
     */
    interface FontLoadCallback {
        fun onLoaded(config: CustomFontConfig, fontFile: File, bgFile: File?)
        fun onFailure()

        fun onAlreadyLoading()
    }

    /**
     * Tag id to running download: an entry lives from enqueue until success or error.
     */
    private val downloadTasks = ConcurrentHashMap<String, DownloadTask>()
    /**
     * No replay and no buffer: with no collectors a value is dropped, and with collectors emit
     * waits until they take it.
     */
    private val progressFlow = MutableSharedFlow<Pair<String, Int>>()
    @get:JvmName("progressFlowViewOf")
    val progressFlowView: Flow<Pair<String, Int>> = progressFlow

    /**
     * True when the font's files are already unpacked where loadFont looks for them (the config
     * and an otf or ttf file), so it can be used without downloading.
     */
    fun isFontReady(data: CustomTagFontInfo): Boolean {
        // For example, tag id 7 is looked up under customFontPath/7/<md5 of url>/font7/.
        val tagId = data.id ?: return false
        val url = data.fontUrl ?: return false
        val prefix = StoragePaths.customFontPath + File.separator + tagId + File.separator +
                MD5Util.md5(url) + File.separator + "font$tagId" + File.separator
        return File(prefix + "config.json").exists() &&
                (File(prefix + "font.otf").exists() || File(prefix + "font.ttf").exists())
    }

    fun downloadFont(
        data: CustomTagFontInfo,
        callback: FontLoadCallback
    ) {
        val tagId = data.id
        val url = data.fontUrl ?: return callback.onFailure()
        tagId ?: return callback.onFailure()

        // The URL hash gives each font URL of a tag its own folder, so a changed URL downloads
        // afresh and does not reuse the old files.
        val urlkey = MD5Util.md5(url)
        val dirPath = StoragePaths.customFontPath + File.separator + data.id +
                File.separator + urlkey
        val downloadCallback = object : SimpleDownloadCallback() {
            override fun onResponse(response: DownloadResponse) {
                if (response.isSuccessful) {
                    // 下载成功验证本地文件是否存在
                    downloadTasks.remove(tagId)
                    // The entry was removed first so that the nested loadFont does not answer
                    // onAlreadyLoading; loadFont then reads the unpacked files.
                    launchCoroutineByIO {
                        loadFont(
                            data,
                            callback
                        )
                    }
                }
            }

            override fun onProgress(bytesRead: Long, contentLength: Long, progress: Int) {
                // emit is a suspend call, so it runs inside the coroutine that launchCorByMain
                // starts.
                launchCorByMain {
                    progressFlow.emit(tagId to progress)
                }
            }

            override fun onTaskError(task: DownloadTask, e: Exception) {
                downloadTasks.remove(tagId)
                callback.onFailure()
            }
        }

        // The zip is saved as font.zip in dirPath and DownloadUnzipper gets the same folder; range
        // requests let a partial download resume.
        val intent = DownloadTask.Builder()
            .withUrl(url)
            .withDownloadDir(dirPath)
            .withFileName("font.zip")
            .addInterceptor(DownloadUnzipper(dirPath))
            .withRangeRequest(true)
            .withPriority(DownloadPriority.IMMEDIATE)
            .withWeight(80)
            .withCallback(downloadCallback)
            .build()
        // Registered before enqueueing, so a loadFont call made during the download sees the
        // entry.
        downloadTasks[tagId] = intent
        DownloadManager.instance.enqueueTask(intent)
    }

    /**
     * Loads font
     *
     * @param data 数据
     * @param callback 回调
     */
    suspend fun loadFont(
        data: CustomTagFontInfo,
        callback: FontLoadCallback
    ) {
        val tagId = data.id
        val url = data.fontUrl ?: return callback.onFailure()
        tagId ?: return callback.onFailure()
        // While this tag downloads, its files may be only half unpacked, so the caller is told to
        // wait.
        if (downloadTasks.containsKey(data.id)) return callback.onAlreadyLoading()
        val urlkey = MD5Util.md5(url)
        val urlPrefix =
            StoragePaths.customFontPath +
                    File.separator + tagId +
                    File.separator + urlkey +
                    File.separator + "font$tagId" + File.separator
        val configPath = urlPrefix + "config.json"
        val configFile = File(configPath)
        val otfPath = urlPrefix + "font.otf"
        val otfFile = File(otfPath)
        val ttfPath = urlPrefix + "font.ttf"
        val ttfFile = File(ttfPath)
        val goodFilePath = urlPrefix + "android_background@3x.9.png"
        val goodFile = File(goodFilePath)
        val defectiveFilePath = urlPrefix + "background@3x.png"
        val defectiveFile = File(defectiveFilePath)
        // The config and one font file must both exist; otherwise the font is downloaded and this
        // method runs again after success.
        if (configFile.exists() && (otfFile.exists() || ttfFile.exists())) {
            var reader: Reader? = null

            try {
                reader = FileReader(configFile)
                // A parse error reaches the caller after the finally block closes the reader.
                val config = GsonUtils.gson.fromJson(
                    reader,
                    CustomFontConfig::class.java
                )
                callback.onLoaded(
                    config,
                    if (!otfFile.exists()) ttfFile else otfFile,
                    if (!goodFile.exists()) defectiveFile else goodFile
                )
            } finally {
                // Close errors are ignored so they cannot replace a parse error or a result
                // already delivered.
                reader?.run {
                    try {
                        close()
                    } catch (e: Exception) {
                    }
                }
            }
        } else {
            downloadFont(data, callback)
        }
    }

    /**
     * Returns the same flow as progressFlowView, as a method.
     */
    fun getProgressFlowView(): Flow<Pair<String, Int>> {
        return progressFlowView
    }

    /**
     * Uses the same file test as isFontReady, but also returns false while the tag's download
     * runs.
     */
    suspend fun isFontDownloaded(data: CustomTagFontInfo): Boolean {
        val tagId = data.id
        val url = data.fontUrl
        if (url == null || tagId == null) {
            return false
        }
        if (downloadTasks.containsKey(data.id)) return false
        val urlkey = MD5Util.md5(url)
        val urlPrefix =
            StoragePaths.customFontPath +
                    File.separator + tagId +
                    File.separator + urlkey +
                    File.separator + "font$tagId" + File.separator
        val configPath = urlPrefix + "config.json"
        val configFile = File(configPath)
        val otfPath = urlPrefix + "font.otf"
        val otfFile = File(otfPath)
        val ttfPath = urlPrefix + "font.ttf"
        val ttfFile = File(ttfPath)
        val defectiveFilePath = urlPrefix + "background@3x.png"
        val defectiveFile = File(defectiveFilePath)
        return if (configFile.exists() && (otfFile.exists() || ttfFile.exists())) {
            true
        } else {
            return false
        }
    }
}
