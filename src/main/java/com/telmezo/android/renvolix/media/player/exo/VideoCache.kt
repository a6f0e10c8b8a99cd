package com.telmezo.android.renvolix.media.player.exo

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.storage.StoragePaths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The ExoPlayer disk caches: one for played videos, one for gift videos (also read by the gift
 * data sources), and the downloaded VAP gift files. SimpleCache allows one instance per folder,
 * so each is created once.
 */
object VideoCache {
    private const val VIDEO_CACHE_SIZE = 256L * 1024 * 1024
    private const val GIFT_CACHE_SIZE = 128L * 1024 * 1024

    private var videoSimpleCache: SimpleCache? = null

    fun getVideoCacheDir(context: Context): File = File(context.cacheDir, "video_cache")

    /** Null when the cache folder can't be opened (held by another instance). */
    @Synchronized
    fun getVideoSimpleCache(context: Context): SimpleCache? {
        if (videoSimpleCache == null) {
            videoSimpleCache = try {
                SimpleCache(getVideoCacheDir(context), LeastRecentlyUsedCacheEvictor(VIDEO_CACHE_SIZE),
                    ExoDatabaseProvider(context.applicationContext))
            } catch (e: IllegalStateException) {
                null
            }
        }
        return videoSimpleCache
    }

    @get:JvmName("giftSimpleCache")
    val giftSimpleCache: SimpleCache by lazy {
        SimpleCache(File(StoragePaths.getGiftsCachePath()), LeastRecentlyUsedCacheEvictor(GIFT_CACHE_SIZE),
            ExoDatabaseProvider(App.context))
    }

    fun getGiftSimpleCache(): SimpleCache = giftSimpleCache

    /** Reads through the gift cache, from the network or local files upstream. */
    val cacheDataSourceFactory: CacheDataSource.Factory by lazy {
        CacheDataSource.Factory()
            .setCache(giftSimpleCache)
            .setUpstreamDataSourceFactory(DefaultDataSourceFactory(App.context, "Renvolix"))
    }

    /**
     * The VAP file of url, downloaded once into the gifts folder; onStartDownload is told when a
     * download starts. Null with no url or when the download fails.
     */
    suspend fun getVapFile(url: String?, onStartDownload: (String) -> Unit): File? = withContext(Dispatchers.IO) {
        if (url.isNullOrEmpty()) return@withContext null
        val file = File(StoragePaths.getGiftsPath(), "vap_" + url.hashCode().toUInt() + ".mp4")
        if (file.exists()) return@withContext file
        onStartDownload(url)
        val tmp = File(file.path + ".tmp")
        val dataSource = cacheDataSourceFactory.createDataSource()
        try {
            file.parentFile?.mkdirs()
            dataSource.open(DataSpec(Uri.parse(url)))
            tmp.outputStream().use { out ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = dataSource.read(buffer, 0, buffer.size)
                    if (read == C.RESULT_END_OF_INPUT) break
                    out.write(buffer, 0, read)
                }
            }
            if (tmp.renameTo(file)) file else null
        } catch (e: Exception) {
            tmp.delete()
            null
        } finally {
            dataSource.close()
        }
    }
}
