/*
 * Manages a downloadable set of carriage files (images and a JSON config) and a bundled default
 * set unpacked from the app's assets. checkResource compares the URL in the remote client config
 * with the URL saved in preferences, deletes stale set directories under resourceDir, and then
 * loads the saved set, starts downloadResource, or both. A finished download is accepted only if
 * its file name contains the file's MD5. It is then unpacked by extractResource, saved to
 * preferences and loaded. loadResource and loadDefaultResources fill path maps and parse the
 * config sections; every getter tries the downloaded set first and then the default set. All state
 * lives in one shared instance and is written from coroutines started by checkResource and by
 * download callbacks.
 */
package com.telmezo.android.renvolix.liveroom.carriage

import android.graphics.Color
import android.util.Log
import android.webkit.URLUtil
import app.zip2.ZipUtils
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.common.network.download.DownloadManager
import com.telmezo.android.renvolix.common.network.download.DownloadStateAdapter
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.utils.launchCoroutineNew
import com.telmezo.basic.utils.MD5Util
import logging.Logger2
import org.json.JSONObject
import java.io.File

/**
 * The private constructor leaves the companion's lazy instance as the only way to get an object.
 */
class CarriageResourceManager private constructor() {

    /**
     * Lazy, so StoragePaths.carriagePath is read on first use rather than at construction. The
     * directory holds one subdirectory per downloaded set plus the default set.
     */
    private val resourceDirLazy = lazy {
        StoragePaths.carriagePath + File.separator + "resource"
    }

    /**
     * Each unpacked set must end up with its files in a top-level directory of this name, because
     * both load methods read only from <set>/carriage.
     */
    private val carriageDirName = "carriage"
    val defaultResourceName = "default"

    private val defaultResourceDirLazy = lazy {
        resourceDir + File.separator + defaultResourceName
    }

    /**
     * Both maps go from a file's base name to its absolute path, so "bg.png" is stored under "bg".
     * Two files with the same base name overwrite each other. Entries are added or replaced but
     * never removed.
     */
    private val defaultResources = HashMap<String, String>()
    private val resources = HashMap<String, String>()

    val resourceDir: String
        get() = resourceDirLazy.value
    /**
     * Written by loadResource to <resourceDir>/<set>/carriage.
     */
    private var currentResourceDir = ""
    val defaultResourceDir: String
        get() = defaultResourceDirLazy.value


    /**
     * Each holds the "text", "color" or "svga" section of a config. The default* fields come from
     * the default set and the others from the downloaded set. A field is null when its config was
     * missing the section or failed to parse.
     */
    private var defaultTextConfig: JSONObject? = null
    private var defaultColorConfig: JSONObject? = null
    private var defaultSvgaConfig: JSONObject? = null
    private var textConfig: JSONObject? = null
    private var colorConfig: JSONObject? = null
    private var svgaConfig: JSONObject? = null

    companion object {
        fun getInstance() = instance
        fun getInstanceLazy() = instance
        @get:JvmName("instanceLazyValue")
        val instanceLazy: CarriageResourceManager
            get() = instance
        @get:JvmName("instanceValue")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CarriageResourceManager()
        }
    }


    /**
     * Decision table: when both URLs are set, the saved set is kept and a changed config URL is
     * downloaded. When only the config URL is set, it is downloaded. When only the saved URL is
     * set, it is loaded, or downloaded again if its directory is gone. Example: config
     * ".../a1.zip" and saved ".../a0.zip" deletes everything but a0 and default, loads a0 and
     * downloads a1.
     */
    fun checkResource() {
        launchCoroutineNew {
            val carriageConfig = ClientConfigManager.xConfig.carriageConfig
            val carriageResourceUrl = carriageConfig?.carriageResourceUrl
            val carriageEndTime = carriageConfig?.carriageEndTime ?: 0L

            // These preference values are written only after a successful extraction in
            // downloadResource, so they name the last set that unpacked.
            val currentUrl = StoragePrefs.getPrefs("carriage_event")
                    .getString("carriage_resource_url", null)
            val currentEndTime = StoragePrefs.getPrefs("carriage_event")
                    .getLong("carriage_end_time", 0L)

            if (App.isDebug) {
                Logger2.tag("CarriageResourceManager").debug(
                        "check resource:" +
                                "\nconfig:$carriageResourceUrl" +
                                "\ncurrent:$currentUrl")
            } else {
                AnalyticsTracker.logEvent(
                        "carriage_event",
                        "check_resource",
                        hashMapOf("current" to (currentUrl ?: ""), "config" to (carriageResourceUrl ?: ""))
                )
            }

            // load default resource.
            File(defaultResourceDir).also {
                // The bundled zip is unpacked only when the default directory is absent. If the
                // directory exists, unzipping is skipped whatever it contains.
                if (!it.exists()) {
                    it.mkdirs()
                    App.context2.assets?.open("default_carriage_resource.zip")?.let { defaultRes ->
                        ZipUtils.unzip(defaultRes, defaultResourceDir)
                    }
                }
            }
            // Loaded before any downloaded set, so the getters have a fallback while a download is
            // still running.
            loadDefaultResources()
            if (!carriageResourceUrl.isNullOrBlank() && !currentUrl.isNullOrBlank()) {
                if (App.isDebug) {
                    Logger2.tag("CarriageResourceManager").debug("neither url null")
                } else {
                    AnalyticsTracker.logLabelEvent("carriage_event", "neither_url_null")
                }
                // Derives the directory name the same way downloadResource does, from the guessed
                // file name minus ".zip". For example, ".../pack_x.zip" becomes "pack_x".
                val currentResFileName = URLUtil.guessFileName(currentUrl, null, null).removeSuffix(".zip")
                // delete other resource files.
                File(resourceDir).listFiles { pathname ->
                    pathname.isDirectory
                            && pathname.name != currentResFileName
                            && pathname.name != defaultResourceName
                }?.forEach { tobeDeleteFile ->
                    if (App.isDebug) {
                        Logger2.tag("CarriageResourceManager").debug("delete unused resource ${tobeDeleteFile.absolutePath}")
                    } else {
                        AnalyticsTracker.logValueEvent(
                                "carriage_event",
                                "delete_unused_resource",
                                tobeDeleteFile.absolutePath
                        )
                    }
                    // Only directories other than the saved set and the default set are removed.
                    // Loose files, such as a leftover zip, are kept.
                    tobeDeleteFile.deleteRecursively()
                }
                if (carriageResourceUrl != currentUrl) {
                    if (App.isDebug) {
                        Logger2.tag("CarriageResourceManager").debug("new resource")
                    } else {
                        AnalyticsTracker.logLabelEvent("carriage_event", "new_resource")
                    }
                    // Loads the old set first so it can be shown while the new one downloads. The
                    // old set is skipped if its saved end time has passed.
                    loadResource(currentResFileName, currentEndTime)
                    downloadResource(carriageResourceUrl, carriageEndTime)
                } else {
                    if (App.isDebug) {
                        Logger2.tag("CarriageResourceManager").debug("no new resource")
                    } else {
                        AnalyticsTracker.logLabelEvent("carriage_event", "no_new_resource")
                    }
                    // The URL is unchanged but its directory is missing, so the set is downloaded
                    // again.
                    if (!File(resourceDir, currentResFileName).exists()) {
                        if (App.isDebug) {
                            Logger2.tag("CarriageResourceManager").debug("current resource not exits")
                        } else {
                            AnalyticsTracker.logLabelEvent("carriage_event", "current_not_exits")
                        }
                        downloadResource(currentUrl, currentEndTime)
                    } else {
                        if (App.isDebug) {
                            Logger2.tag("CarriageResourceManager").debug("current resource exits")
                        } else {
                            AnalyticsTracker.logLabelEvent("carriage_event", "current_exits")
                        }
                        loadResource(currentResFileName, currentEndTime)
                    }
                }
            } else {
                // Only one of the two urls is set. A configured url is downloaded after any
                // directory left from an earlier failed extraction is cleared.
                if (!carriageResourceUrl.isNullOrBlank()) {
                    if (App.isDebug) {
                        Logger2.tag("CarriageResourceManager").debug("config url not null")
                    } else {
                        AnalyticsTracker.logLabelEvent("carriage_event", "config_url_not_null")
                    }
                    val configResFileName = URLUtil.guessFileName(carriageResourceUrl, null, null).removeSuffix(".zip")
                    // Short-circuit: a leftover directory is deleted before downloading. If that
                    // deletion fails, no download is started.
                    if (!File(resourceDir, configResFileName).exists() || File(resourceDir, configResFileName).deleteRecursively()) {
                        if (App.isDebug) {
                            Logger2.tag("CarriageResourceManager").debug("res not exits")
                        } else {
                            AnalyticsTracker.logLabelEvent("carriage_event", "res_not_exits")
                        }
                        downloadResource(carriageResourceUrl, carriageEndTime)
                    }
                }
                // In this branch at most one URL is non-blank, so only one of the two blocks runs.
                if (!currentUrl.isNullOrBlank()) {
                    if (App.isDebug) {
                        Logger2.tag("CarriageResourceManager").debug("current url not null")
                    } else {
                        AnalyticsTracker.logLabelEvent("carriage_event", "current_url_not_null")
                    }
                    val currentResFileName = URLUtil.guessFileName(currentUrl, null, null).removeSuffix(".zip")
                    // delete other resource files.
                    File(resourceDir).listFiles { pathname ->
                        pathname.isDirectory
                                && pathname.name != currentResFileName
                                && pathname.name != defaultResourceName
                    }?.forEach {
                        it.deleteRecursively()
                    }
                    if (!File(resourceDir, currentResFileName).exists()) {
                        if (App.isDebug) {
                            Logger2.tag("CarriageResourceManager").debug("current not exits")
                        } else {
                            AnalyticsTracker.logLabelEvent("carriage_event", "current_not_exits")
                        }
                        downloadResource(currentUrl, currentEndTime)
                    } else {
                        loadResource(currentResFileName, currentEndTime)
                    }
                }
            }
        }
    }

    /**
     * endTime is compared in epoch seconds. A missing config end time defaults to 0, so that
     * download is always skipped as out of time.
     */
    fun downloadResource(url: String, endTime: Long) {
        if (App.isDebug) {
            Logger2.tag("CarriageResourceManager").debug("download resource $url\nend time:$endTime")
        } else {
            AnalyticsTracker.logEvent("carriage_event", "download_res", hashMapOf(
                    "url" to url,
                    "end_time" to endTime.toString()
            ))
        }
        if (System.currentTimeMillis() / 1000 > endTime) {
            if (App.isDebug) {
                Logger2.tag("CarriageResourceManager").debug("download resource out of time")
            } else {
                AnalyticsTracker.logLabelEvent("carriage_event", "res_out_of_time")
            }
            return
        }
        // The zip is saved into carriagePath, the parent of resourceDir, under the file name
        // guessed from the URL.
        DownloadManager.getInstance().startDownloadWithListener(DownloadInfo(
                url = url,
                downloadDir = StoragePaths.carriagePath,
                downloadFileName = URLUtil.guessFileName(url, null, null)
        ), listener = object : DownloadStateAdapter() {
            override fun onFinish(downloadInfo: DownloadInfo) {
                if (App.isDebug) {
                    Logger2.tag("CarriageResourceManager").debug("download complete")
                } else {
                    AnalyticsTracker.logLabelEvent("carriage_event", "download_complete")
                }
                // Starts a new coroutine because the callback cannot call the suspending
                // extractResource directly.
                launchCoroutineNew {
                    val resFileName = URLUtil.guessFileName(url, null, null).removeSuffix(".zip")
                    val file = File(downloadInfo.finalFilePath)
                    if (!file.exists()) {
                        return@launchCoroutineNew
                    }
                    // The zip's name must contain the MD5 of its contents, as in "pack_<md5>.zip".
                    // A mismatched file is deleted and preferences stay unchanged.
                    val md5 = MD5Util.getFileMD5(file)
                    if (App.isDebug) {
                        Logger2.tag("CarriageResourceManager").debug("zipFile:${file.name}, md5:$md5")
                    } else {
                        AnalyticsTracker.logEvent(
                                "carriage_event",
                                "check_md5",
                                hashMapOf("file_name" to file.name, "md5" to md5)
                        )
                    }
                    // the downloaded file name is expected to carry its own md5
                    if (!file.name.contains(md5)) {
                        if (App.isDebug) {
                            Logger2.tag("CarriageResourceManager").debug("md5 not valid")
                        } else {
                            AnalyticsTracker.logValueEvent(
                                    "carriage_event",
                                    "check_md5",
                                    "fail"
                            )
                        }
                        if (file.exists()) {
                            file.delete()
                        }
                        return@launchCoroutineNew
                    }
                    if (App.isDebug) {
                        Logger2.tag("CarriageResourceManager").debug("md5 valid")
                    } else {
                        AnalyticsTracker.logValueEvent(
                                "carriage_event",
                                "check_md5",
                                "success"
                        )
                    }
                    val success = extractResource(
                            downloadInfo.finalFilePath,
                            resourceDir + File.separator + resFileName
                    )
                    if (success) {
                        if (App.isDebug) {
                            Logger2.tag("CarriageResourceManager").debug("extract resource success")
                        } else {
                            AnalyticsTracker.logLabelEvent("carriage_event", "extract_success")
                        }
                        // Saved only after a successful extraction, so the next checkResource
                        // treats this URL as the current set. If extraction fails, the zip is kept
                        // and preferences are left as they were.
                        StoragePrefs.getPrefs("carriage_event").edit().also {
                            it.putString("carriage_resource_url", url)
                            it.putLong("carriage_end_time", endTime)
                            it.apply()
                        }
                        if (file.exists()) {
                            file.delete()
                        }
                        // loadResource applies the same end-time check again before reading the
                        // files.
                        loadResource(resFileName, endTime)
                    }
                }
            }
        })
    }

    /**
     * Returns true only when the zip unpacks and a top-level directory exists that is, or is
     * renamed to, "carriage". The source zip is never deleted here.
     */
    suspend fun extractResource(src: String, dst: String): Boolean {
        if (App.isDebug) {
            Logger2.tag("CarriageResourceManager").debug("extract resource\nsrc:$src\ndst:$dst")
        } else {
            AnalyticsTracker.logEvent("carriage_event", "extract_res", hashMapOf(
                    "src" to src,
                    "dst" to dst
            ))
        }
        File(src).let {
            // A missing source, or one that is a directory, fails before anything is created.
            if (!it.exists() || it.isDirectory) {
                if (App.isDebug) {
                    Logger2.tag("CarriageResourceManager").debug("zip file invalid")
                } else {
                    AnalyticsTracker.logLabelEvent("carriage_event", "zip_file_invalid")
                }
                return false
            }
        }
        File(dst).also {
            if (!it.exists()) {
                // mkdirs returning false means dst could not be created, so the method stops.
                if (!it.mkdirs()) {
                    if (App.isDebug) {
                        Logger2.tag("CarriageResourceManager").debug("mkdirs fail")
                    } else {
                        AnalyticsTracker.logLabelEvent("carriage_event", "mkdirs_fail")
                    }
                    return false
                }
            }
        }
        try {
            val stream = File(src).inputStream()
            val result = ZipUtils.unzip(stream, dst)
            return if (result) {
                // Takes the first directory in listFiles order, which is not sorted. An archive
                // with several top-level directories may therefore pick any one of them.
                val dir = File(dst).listFiles()?.find { file ->
                    file.isDirectory
                }
                // if dir named not carriage, rename.
                dir?.let {
                    if (it.name == carriageDirName) {
                        true
                    } else {
                        // renameTo's result becomes the method's result, so a failed rename
                        // reports failure even though the files were unpacked.
                        val re = dir.renameTo(File(dst, carriageDirName))
                        if (App.isDebug) {
                            Logger2.tag("CarriageResourceManager").debug("rename dir:$result")
                        } else {
                            AnalyticsTracker.logValueEvent(
                                    "carriage_event",
                                    "rename_dir",
                                    result.toString()
                            )
                        }
                        re
                    }
                } ?: kotlin.run {
                    if (App.isDebug) {
                        Logger2.tag("CarriageResourceManager").debug("dir is null")
                    } else {
                        AnalyticsTracker.logLabelEvent("carriage_event", "dir_is_null")
                    }
                    false
                }
            } else {
                if (App.isDebug) {
                    Logger2.tag("CarriageResourceManager").debug("extract file fail")
                } else {
                    AnalyticsTracker.logLabelEvent("carriage_event", "extract_file_fail")
                }
                false
            }
        } catch (e: Exception) {
            if (App.isDebug) {
                e.printStackTrace()
            } else {
                AnalyticsTracker.logValueEvent("carriage_event", "extract_file_exception", Log.getStackTraceString(e))
            }
        }
        // Reached only after an exception in the try block.
        return false
    }

    /**
     * The downloaded color section wins whenever it has the key; otherwise the default section's
     * string is used. Any exception from parseColor, such as an unknown color string, yields
     * Color.TRANSPARENT.
     */
    fun getColor(type: CarriageColors, level: Int = 0): Int {
        var key = type.key
        if (level > 0) {
            // Groups levels in blocks of four: levels 1–4 add "_1", 5–8 add "_2" and 9 adds "_3".
            // For key "x" and level 6, (6-1)/4+1 = 2, giving "x_2". A level of 0 or below uses the
            // bare key.
            key += "_${(level - 1) / 4 + 1}"
        }
        return try {
            Color.parseColor(
                    if (colorConfig?.has(key) == true) {
                        colorConfig?.optString(key)
                    } else {
                        defaultColorConfig?.optString(key)
                    }
            )
        } catch (e: Exception) {
            Color.TRANSPARENT
        }
    }

    fun getResourcePath(key: String): String? {
        // Overrides per key: a downloaded file replaces the default file with the same base name.
        // Returns null when neither map has the key.
        return if (resources.containsKey(key)) resources[key] else defaultResources[key]
    }

    fun getResourceUrl(key: String): String {
        return "file://${getResourcePath(key)}"
    }

    /**
     * Returns null only when the key is absent from the downloaded section and the default section
     * is null. A present default section without the key yields optInt's 0, as does a non-numeric
     * value.
     */
    fun getConfigInt(key: String): Int? {
        return if (svgaConfig?.has(key) == true) {
            svgaConfig?.optInt(key)
        } else {
            defaultSvgaConfig?.optInt(key)
        }
    }

    fun getLeaveStartFrame(): Int {
        // As with all four frame getters, the literal is used only when getConfigInt returns null.
        // A loaded default svga section without this key gives 0 instead.
        return getConfigInt("leave_start") ?: 90
    }

    fun getRecycleEndFrame(): Int {
        return getConfigInt("recycle_end") ?: 81
    }

    fun getRecycleStartFrame(): Int {
        return getConfigInt("recycle_start") ?: 22
    }

    fun getTotalFrame(): Int {
        return getConfigInt("total_frame") ?: 120
    }

    fun getText(key: String, vararg text: String): String? {
        // A missing key in a loaded default section gives optString's empty string rather than
        // null.
        return (if (textConfig?.has(key) == true) {
            textConfig?.optString(key)
        } else {
            defaultTextConfig?.optString(key)
        })?.replace("\uff05s", "%s", true)?.let {
            if (text.isEmpty()) {
                it
            } else {
                String.format(it, *text)
            }
        }
    }

    /**
     * Does nothing once endTime, in epoch seconds, has passed. Otherwise it adds every file in
     * <set>/carriage to resources, replacing same-named entries. It then parses the "config"
     * entry's JSON, if present, into the three sections.
     */
    fun loadResource(resourceDirName: String, endTime: Long) {
        if (App.isDebug) {
            Logger2.tag("CarriageResourceManager").debug("load resource $resourceDirName\nend time:$endTime")
        } else {
            AnalyticsTracker.logEvent("carriage_event", "load_res", hashMapOf(
                    "dir" to resourceDirName,
                    "end_time" to endTime.toString()
            ))
        }
        if (System.currentTimeMillis() / 1000 > endTime) {
            if (App.isDebug) {
                Logger2.tag("CarriageResourceManager").debug("load resource out of time")
            } else {
                AnalyticsTracker.logLabelEvent("carriage_event", "load_res_out_of_time")
            }
            return
        }
        currentResourceDir = resourceDir + File.separator + resourceDirName + File.separator + carriageDirName
        File(currentResourceDir).listFiles()?.forEach { file ->
            if (App.isDebug) {
                Logger2.tag("CarriageResourceManager").debug("add resource file ${file.nameWithoutExtension}->${file.absolutePath}")
            }
            resources[file.nameWithoutExtension] = file.absolutePath
        }
        // The "config" entry can still point at an earlier set's file when the new set has none,
        // because resources is never cleared.
        resources["config"]?.let { path ->
            File(path).let { file ->
                if (file.exists()) {
                    Logger2.tag("CarriageResourceManager").debug("load config")
                    // A parse failure sets all three sections to null, so the getters fall back to
                    // the default config.
                    val config = try {
                        JSONObject(file.readText())
                    } catch (e: Exception) {
                        if (App.isDebug) {
                            Logger2.tag("CarriageResourceManager").debug("load config error")
                            e.printStackTrace()
                        }
                        null
                    }
                    textConfig = config?.optJSONObject("text")
                    colorConfig = config?.optJSONObject("color")
                    svgaConfig = config?.optJSONObject("svga")

                    if (App.isDebug) {
                        Logger2.tag("CarriageResourceManager").debug(
                                "\ntext config:\n$textConfig\ncolor config:\n$colorConfig\nsvga config:$svgaConfig")
                    }
                }
            }
        }
    }

    /**
     * Runs on every checkResource. It reads the bundled set's carriage directory into
     * defaultResources and its config into the default* sections, using the same rules as
     * loadResource but with no end-time check.
     */
    private fun loadDefaultResources() {
        if (App.isDebug) {
            Logger2.tag("CarriageResourceManager").debug("load default resource ")
        } else {
            AnalyticsTracker.logLabelEvent("carriage_event", "load_default_res")
        }
        // listFiles gives null when the directory is missing, for example after a failed unzip; no
        // defaults are loaded then.
        File(defaultResourceDir + File.separator + carriageDirName).listFiles()?.forEach { file ->
            if (App.isDebug) {
                Logger2.tag("CarriageResourceManager").debug("add default resource file ${file.nameWithoutExtension}->${file.absolutePath}")
            }
            defaultResources[file.nameWithoutExtension] = file.absolutePath
        }
        defaultResources["config"]?.let { path ->
            File(path).let { file ->
                if (file.exists()) {
                    Logger2.tag("CarriageResourceManager").debug("load default config")
                    val config = try {
                        JSONObject(file.readText())
                    } catch (e: Exception) {
                        if (App.isDebug) {
                            Logger2.tag("CarriageResourceManager").debug("load default config error")
                            e.printStackTrace()
                        }
                        null
                    }
                    defaultTextConfig = config?.optJSONObject("text")
                    defaultColorConfig = config?.optJSONObject("color")
                    defaultSvgaConfig = config?.optJSONObject("svga")

                    if (App.isDebug) {
                        Logger2.tag("CarriageResourceManager").debug(
                                "\ndefault text config:\n$defaultTextConfig\ndefault color config:\n$defaultColorConfig\ndefault svga config:$defaultSvgaConfig")
                    }
                }
            }
        }
    }
}
