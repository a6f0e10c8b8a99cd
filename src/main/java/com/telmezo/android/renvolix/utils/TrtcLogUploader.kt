package com.telmezo.android.renvolix.utils

import android.content.Context
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import java.io.File

/**
 * Uploads the live SDK's (TRTC) log: on request from the settings page, and once at launch when the
 * config asks for it (upload_trtc_log), then not again for upload_trtc_log_days days.
 */
object TrtcLogUploader {
    private const val KEY_LAST_UPLOAD = "trtc_log_last_upload"
    private const val ONE_DAY_MS = 24 * 60 * 60 * 1000L

    /** The newest file of the SDK's log folder (files/log/liteav), or null when there is none. */
    fun getLogFile(context: Context): File? {
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "log/liteav")
        return dir.listFiles()?.filter { it.isFile && it.length() > 0 }?.maxByOrNull { it.lastModified() }
    }

    /** Uploads the file and blocks until the server answers; true on success. */
    fun uploadLog(file: File): Boolean = try {
        val part = createTypedFilePart("file", file.path, "text/plain")
        HttpManager.uploadApi.uploadFileWithDefaults(createFileTypeParams("txt"), part, category = "trtc_log")
            .unwrapData()
            .blockingFirst()
        true
    } catch (e: Exception) {
        DebugLog.logDebug("trtc log upload failed: ${e.message}")
        false
    }

    /** At launch: uploads once when the config asks and the last upload is older than the pause. */
    fun init(context: Context) {
        val config = ClientConfigManager.xConfig
        if (config.uploadTRTCLog <= 0L) return
        val prefs = StoragePrefs.monitorPrefs
        val last = prefs.getLong(KEY_LAST_UPLOAD, 0L)
        val now = System.currentTimeMillis()
        if (last > 0 && now - last < config.uploadTRTCLogDays * ONE_DAY_MS) return
        val file = getLogFile(context) ?: return
        Thread {
            if (uploadLog(file)) prefs.edit().putLong(KEY_LAST_UPLOAD, now).apply()
        }.start()
    }
}
