/*
 * Keeps a process-wide table of sound-wave effects read from client config and makes sure each
 * effect's video exists under the effect storage directory. loadEffects fills the table and queues
 * downloads for videos not yet on disk. getEffectFile later turns an id into a file, either
 * caching the file on the effect or queueing an immediate download. The download and the existence
 * checks derive a file's path from its URL in the same way, so they agree on where a video lives.
 * fetchDefaultFile serves a bundled fallback video and does not use the table.
 */
package com.telmezo.android.renvolix.common.soundwaveeffect

import android.annotation.SuppressLint
import android.webkit.URLUtil
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.common.network.download.DownloadManager
import com.telmezo.android.renvolix.common.network.download.DownloadPriority
import com.telmezo.android.renvolix.common.network.download.DownloadStateAdapter
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.basic.utils.FileUtils
import java.io.File

class SoundWaveEffectManager private constructor() {
    companion object {
        /**
         * Created once on first access, and the synchronized lazy stops two threads from building
         * separate instances.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, { SoundWaveEffectManager() })
        val instance by instanceLazy

        @JvmName("getInstanceOf")
        fun getInstance(): SoundWaveEffectManager = instance
    }

    private val effectsById = HashMap<Int, SoundWaveEffectData>()

    /**
     * Both outcomes are ignored, so a finished download only becomes visible when getEffectFile
     * next finds the file on disk.
     */
    class DownloadCallback : DownloadStateAdapter() {
        override fun onFinish(downloadInfo: DownloadInfo) {
        }

        override fun onError(throwable: Throwable) {
        }
    }

    @SuppressLint("CheckResult")
    private fun startDownload(url: String, effect: SoundWaveEffectData, priority: DownloadPriority = DownloadPriority.NORMAL) {
        val fileName = URLUtil.guessFileName(url, null, null)
        val downloadInfo = DownloadInfo(url = url,
                priority = priority,
                downloadDir = StoragePaths.songWaveEffectPath,
                fileName = fileName
        )
        DownloadManager.instance.enqueue(downloadInfo, listener = DownloadCallback())
    }

    private fun getLocalPath(effect: SoundWaveEffectData): String {
        val fileName = URLUtil.guessFileName(effect.videoUrl, null, null)
        return "${StoragePaths.songWaveEffectPath}${File.separator}$fileName"
    }

    fun loadEffects() {
        val config = ClientConfigManager.xConfig.loungeAvatarAnimationConfig
        config?.forEach {
            // A repeated animationId overwrites the earlier entry, and entries are stored even
            // when their video is missing.
            effectsById[it.animationId] = it
            val localFile = File(getLocalPath(it))
            if (localFile.exists() && localFile.isFile) {
                return@forEach
            }
            val videoUrl = it.videoUrl
            if (videoUrl != null) {
                startDownload(videoUrl, it)
            }
        }
    }

    private val defaultFileName = "room_avatar_sound_wave.mp4"

    // Falls back to copying the bundled default effect out of the assets.
    suspend fun fetchDefaultFile(): File? {
        val f = File(StoragePaths.songWaveEffectPath, defaultFileName)
        if (f.exists()) {
            return f
        }
        val ins = FileUtils.copyAssetFile(App.getContext().assets, defaultFileName, f)
        return if (ins) f else null
    }

    fun getEffect(id: Int): SoundWaveEffectData? {
        return effectsById[id]
    }

    suspend fun getEffectFile(id: Int): File? {
        val effect = effectsById[id] ?: return null
        effect.localFile?.let { return it }
        val localFile = File(getLocalPath(effect))
        if (localFile.exists()) {
            effect.localFile = localFile
            return localFile
        }
        // Returns null without waiting when the video is absent, and the IMMEDIATE download lets a
        // later call for the same id find the file.
        effect.videoUrl?.let { startDownload(it, effect, DownloadPriority.IMMEDIATE) }
        return null
    }
}
