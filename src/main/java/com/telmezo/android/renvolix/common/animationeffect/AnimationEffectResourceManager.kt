/*
 * A single shared manager matches the animation-effect folder on disk against the atmosphere and
 * join effect video lists in the client config. checkResource runs in a coroutine and lists the
 * files already present. It registers each configured entry whose file exists, queues the others
 * for download and deletes files that no entry claims. Atmosphere effects go into resources and
 * are looked up by id and position. Join effects go into resourceMap by id, with their video
 * duration. Downloaded entries are registered only when their download finishes, so lookups return
 * null until then.
 */
package com.telmezo.android.renvolix.common.animationeffect

import android.media.MediaMetadataRetriever
import android.webkit.URLUtil
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.common.network.download.DownloadManager
import com.telmezo.android.renvolix.common.network.download.DownloadStateAdapter
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.AnimationEffectResource
import com.telmezo.android.renvolix.utils.launchCoroutine
import logging.Logger2
import java.io.File

class AnimationEffectResourceManager private constructor() {
    companion object {
        /**
         * The SYNCHRONIZED lazy builds the one instance on first access even when several threads
         * ask at once, and every accessor below returns that same object.
         */
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AnimationEffectResourceManager()
        }

        fun getInstance() = instanceHolder.value

        fun instance() = getInstance()

        /**
         * Without this name the getter would compile to getInstance() and clash on the JVM with
         * the function above.
         */
        @get:JvmName("instanceOf")
        val instance
            get() = getInstance()

        fun getsInstance() = getInstance()
    }

    val resourceDir = File(StoragePaths.animationEffectPath)
    /**
     * Holds only atmosphere effects whose video file is on disk; findResource searches it.
     */
    val resources = mutableListOf<AnimationEffectResource>()
    /**
     * Holds join effects keyed by id, so a later entry with the same id replaces an earlier one.
     */
    val resourceMap = hashMapOf<Long, AnimationEffectResource>()

    /**
     * Returns the duration in milliseconds. It is null when the key is absent and 0 when reading
     * throws, and callers turn both into 0L. The finally block releases the retriever on every
     * path.
     */
    private fun extractVideoDuration(videoPath: String?): Long? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoPath)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        } finally {
            retriever.release()
        }
    }

    fun checkResource() {
        launchCoroutine {
            if (App.isDebugMode()) Logger2.tag("AnimationEffect").log("check resource")
            if (!resourceDir.exists()) resourceDir.mkdirs()
            // listFiles gives null when the folder can't be read. Then list and needToDelete are
            // null, every configured entry is queued for download and nothing is deleted.
            val files = resourceDir.listFiles()
            val list = files?.mapTo(arrayListOf()) { it.name }
            val needToDownloadAtmosphereEffect = arrayListOf<Pair<AnimationEffectResource, String>>()
            val needToDownloadJoinEffect = arrayListOf<Pair<AnimationEffectResource, String>>()
            // Starts with every file name; names claimed by a config entry are removed, so what
            // remains is deleted at the end.
            val needToDelete = list?.toMutableList()
            ClientConfigManager.xConfig.atmosphereEffectVideos?.forEach {
                val url = it.url ?: return@forEach
                // The local name comes from the URL alone, so a URL ending in /fx/rain.mp4 maps to
                // rain.mp4. Two URLs that give the same name share one file.
                val fileName = URLUtil.guessFileName(url,null,null)
                if (list?.contains(fileName) != true) needToDownloadAtmosphereEffect.add(it to fileName)
                else {
                    needToDelete?.remove(fileName)
                    it.localFilePath = resourceDir.absolutePath + File.separator + fileName
                    resources += it
                }
            } ?: run {
                if (App.isDebugMode()) Logger2.tag("AnimationEffect").log("no atmosphere effect config")
            }

            ClientConfigManager.xConfig.joinEffectVideos?.forEach {
                val url = it.url ?: return@forEach
                val fileName = URLUtil.guessFileName(url,null,null)
                if (list?.contains(fileName) != true) needToDownloadJoinEffect.add(it to fileName)
                else {
                    needToDelete?.remove(fileName)
                    it.localFilePath = resourceDir.absolutePath + File.separator + fileName
                    // Reads the duration synchronously inside this coroutine before the entry
                    // becomes visible by id.
                    val duration = extractVideoDuration(it.localFilePath)
                    it.duration = duration ?: 0L
                    resourceMap[it.id] = it
                }
            } ?: run {
                if (App.isDebugMode()) Logger2.tag("AnimationEffect").log("no join effect config")
            }

            // 下载缺少的资源
            needToDownloadAtmosphereEffect.forEach { pair ->
                if (App.isDebugMode()) Logger2.tag("AnimationEffect").log("download atmosphere effect file ${pair.first}")
                pair.first.url?.let {
                    // The entry is registered only in onFinish, so a failed download leaves it out
                    // until checkResource runs again.
                    DownloadManager.getInstance().download(DownloadInfo(url = it, downloadDir = resourceDir.absolutePath, fileName = pair.second), listener = object : DownloadStateAdapter(){
                        override fun onFinish(downloadInfo: DownloadInfo) {
                            pair.first.localFilePath = resourceDir.absolutePath + File.separator + pair.second
                            resources += pair.first
                        }
                    })
                }
            }

            needToDownloadJoinEffect.forEach { pair ->
                if (App.isDebugMode()) Logger2.tag("AnimationEffect").log("download join effect file ${pair.first}")
                pair.first.url?.let {
                    DownloadManager.getInstance().download(DownloadInfo(url = it, downloadDir = resourceDir.absolutePath, fileName = pair.second), listener = object : DownloadStateAdapter(){
                        override fun onFinish(downloadInfo: DownloadInfo) {
                            pair.first.localFilePath = resourceDir.absolutePath + File.separator + pair.second
                            pair.first.duration = extractVideoDuration(pair.first.localFilePath) ?: 0L
                            resourceMap[pair.first.id] = pair.first
                        }
                    })
                }
            }

            // 清除资源列表内未能关联的多余资源
            files?.filter { needToDelete?.contains(it.name) == true }?.forEach {
                if (App.isDebugMode()) Logger2.tag("AnimationEffect").log("delete file ${it.absolutePath}")
                it.delete()
            }
        }
    }

    fun findResource(id: Long, position: String): AnimationEffectResource? {
        // Both id and position must match, and the first match in the list wins.
        return resources.firstOrNull { it.id == id && it.position == position }
    }

    fun getResourceById(id: Long): AnimationEffectResource? {
        // Only join effects are found here; null means not configured, missing or still
        // downloading.
        return resourceMap[id]
    }
}
