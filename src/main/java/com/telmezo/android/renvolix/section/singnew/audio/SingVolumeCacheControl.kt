/*
 * Keeps per-song volume and vocal-gain settings in an in-memory map keyed by song id and quality,
 * and mirrors that map to a JSON file. A caller builds a key and stores entries with putVolume,
 * which schedules a background write of a trimmed copy. It asks for an entry with loadVolume,
 * which fills the map from the file on first use and answers through the single registered
 * listener. File reads and writes run on the IO dispatcher, while the coroutines trim, copy and
 * merge the map on the main dispatcher. A lock and two flags collapse overlapping write requests
 * into one follow-up write.
 */
package com.telmezo.android.renvolix.section.singnew.audio

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.stream.JsonWriter
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.utils.GsonHolder
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStreamReader

/**
 *  used for save or restore Selection::
 *   1. sing-config volume
 *   2. mic gain (vocal gain)
 */
class SingVolumeCacheControl private constructor(private val appContext: Context, private val visitSource: Int) {

    /**
     * Orders entries oldest first by timestamp; a null entry counts as timestamp 0 and so sorts
     * first.
     */
    private class EntryTimeComparator : Comparator<SongVolumeCacheData?> {
        override fun compare(
            o1: SongVolumeCacheData?,
            o2: SongVolumeCacheData?
        ): Int {
            val o1Time = o1?.timestamp ?: 0L
            val o2Time = o2?.timestamp ?: 0L
            return o1Time.compareTo(o2Time)
        }
    }

    /**
     * Maps a key from buildKey to its entry; filled by putVolumeByKey and by merging the file in
     * readDataFromFileCache.
     */
    private val volumeCache = HashMap<String, SongVolumeCacheData>()

    private var listener: SingVolumeListener? = null

    /**
     * True while a write coroutine runs; set and cleared under writeLock.
     */
    @Volatile
    private var isWriting: Boolean = false

    /**
     * Set when a write is requested while another is running; read and reset under writeLock when
     * that write ends, so any number of such requests cause one rewrite.
     */
    private var pendingWrite: Boolean = false

    private val writeLock = Any()

    /**
     * Does nothing up to 500 entries; above that, sorts a copy of the entries oldest first and
     * removes the first 100 keys from the map, so 520 entries become 420. Entries whose key is
     * null are skipped, so fewer may be removed.
     */
    internal fun trimCache() {
        /* trim the fat: drop the 100 oldest entries */
        if (volumeCache.size <= 500) {
            return
        }
        val entryList = volumeCache.values.toMutableList()
        entryList.sortWith(EntryTimeComparator())
        val range = entryList.size.coerceAtMost(100)
        for (s in 0 until range) {
            entryList[s].key?.let {
                if (volumeCache.containsKey(it)) {
                    volumeCache.remove(it)
                }
            }
        }
    }

    private fun findCachedEntry(k: String): SongVolumeCacheData? {
        return volumeCache[k]
    }

    /**
     * Writes only for VS_SING. While an earlier write is running the call marks a rewrite that runs once it ends.
     */
    private fun writeFileCacheFile(type: Int) {
        if (VS_SING == type) {
            // The check and set of isWriting happen under one lock, so only one write coroutine
            // runs at a time; a second caller just flags pendingWrite and returns.
            synchronized(writeLock) {
                if (isWriting) {
                    pendingWrite = true
                    return
                }
                isWriting = true
            }
            launchCoroutineByIO {
                try {
                    // Trimming and copying run on the main dispatcher, so the IO code below
                    // serializes a private copy of the map instead of the live one.
                    val snapshot = withContext(Dispatchers.Main) {
                        trimCache()
                        HashMap(volumeCache)
                    }
                    val folder = File(StoragePaths.singVolumePath)
                    if (!folder.exists()) {
                        folder.mkdir()
                    }
                    val singVolumeFile = File(StoragePaths.previewVolumePath)
                    if (!singVolumeFile.exists()) {
                        singVolumeFile.createNewFile()
                    }
                    // FileWriter truncates the file, so each write replaces the whole previous
                    // content with the snapshot.
                    val fw = FileWriter(singVolumeFile)
                    try {
                        GsonHolder.instance.toJson(
                            SingVolumeData(snapshot),
                            SingVolumeData::class.java, JsonWriter(fw)
                        )
                    } finally {
                        fw.close()
                    }
                } catch (e: Throwable) {
                    Logger2.error(e)
                } finally {
                    // Clears isWriting and takes the pending flag in one locked step; if a write
                    // was requested meanwhile, one more write starts so the file ends up with the
                    // latest map.
                    val rewrite = synchronized(writeLock) {
                        isWriting = false
                        pendingWrite.also { pendingWrite = false }
                    }
                    if (rewrite) writeFileCacheFile(type)
                }
            }
        }
    }

    /**
     * 生成歌曲原唱、伴唱音量的缓存 key
     */
    fun buildKey(songId: Long?, hq: Int): String {
        // A null or 0 song id falls back to a shared key: song 42 at hq 1 gives 42_1, while no id
        // at hq 1 gives no_songid_1.
        if (songId != null && songId != 0L) {
            return "${songId}_${hq}"
        }
        return "no_songid_${hq}"
    }

    fun createDefaultEntry(): SongVolumeCacheData {
        // Config fractions are scaled by 100, and with no config both become 0.5 times 100;
        // vocalVolume stays a Float (50f) while musicVolume is truncated by toInt (50).
        val factor = 100f
        /* 原伴唱音量 default 50 */
        val vocalVolume =
            (ClientConfigManager.xConfig.preview_config?.preVoice ?: 0.5f) * factor
        val musicVolume =
            ((ClientConfigManager.xConfig.preview_config?.preMusic ?: 0.5f) * factor).toInt()
        // The trailing null fills key, which stays null until putVolumeByKey sets it;
        // blueVocalVolume 0 and chorusVolume 50 are fixed defaults.
        return SongVolumeCacheData(
            visitSource,
            timestamp = System.currentTimeMillis(), vocalVolume = vocalVolume,
            musicVolume = musicVolume, blueVocalVolume = 0, chorusVolume = 50,
            showVocalGain = AudioParameter.getShowVocalGain(null, true),
            vocalGain = AudioParameter.getVocalGain(), null
        )
    }

    /**
     * With an empty map, the answer comes later from an asynchronous file read. Otherwise the
     * listener is called at once with the stored entry, or null when the key is absent. An entry
     * stored before the first load makes the map non-empty, so this call then skips the file.
     */
    fun loadVolume(songId: Long?, hq: Int) {
        val k = buildKey(songId, hq)
        if (volumeCache.isEmpty()) {
            readDataFromFileCache(true, k)
        } else {
            listener?.onVolumeLoaded(findCachedEntry(k))
        }
    }

    fun putVolume(songId: Long?, hq: Int, data: SongVolumeCacheData) {
        putVolumeByKey(buildKey(songId, hq), data)
    }

    /**
     * Overwrites the entry's key field, replaces any earlier entry for that key and requests a
     * file write; the passed object itself is stored, so later changes to it show in the map.
     */
    fun putVolumeByKey(key: String, data: SongVolumeCacheData) {
        data.key = key
        volumeCache[key] = data
        writeFileCacheFile(visitSource)

        Logger2.tag(SING_VOLUME_CACHE_TAG).debug("putVolumeCache data:$data")
    }

    /**
     * Loads the volume file into memory, only when visitSource is VS_SING.
     * @param notify  whether the entry for [key] is passed to the listener
     */
    fun readDataFromFileCache(notify: Boolean = false, key: String = "invalid_key") {
        if (visitSource == VS_SING) {
            launchCoroutineByIO {
                try {
                    var fileReader: FileInputStream? = null
                    var isr: InputStreamReader? = null
                    try {
                        val folder = File(StoragePaths.singVolumePath)
                        if (!folder.exists()) {
                            folder.mkdir()
                        }
                        val singVolumeFile = File(StoragePaths.previewVolumePath)
                        // A missing file is created empty and the read ends here; the listener
                        // gets null only when notify is set and a real key was given.
                        if (!singVolumeFile.exists()) {
                            singVolumeFile.createNewFile()
                            if ("invalid_key" != key && notify) {
                                withContext(Dispatchers.Main) {
                                    listener?.onVolumeLoaded(null)
                                }
                            }
                            return@launchCoroutineByIO
                        }
                        fileReader = FileInputStream(singVolumeFile)
                        isr = InputStreamReader(fileReader)
                        // An empty file parses to null, so nothing is merged below.
                        val singVolumeData = GsonHolder.instance.fromJson(
                            isr,
                            SingVolumeData::class.java
                        )
                        Logger2.tag(SING_VOLUME_CACHE_TAG).debug(
                            "readDataFromFileCache " + "key:"
                                    + key + " data size:" + singVolumeData?.songVolumes?.size
                        )
                        // putAll lets file entries replace in-memory entries with the same key,
                        // and the lookup runs after the merge so it sees both sources.
                        withContext(Dispatchers.Main) {
                            /* compact from durable to memory */
                            singVolumeData?.songVolumes.let { entries ->
                                if (entries?.isNotEmpty() == true) {
                                    volumeCache.putAll(entries)
                                }
                            }
                            /* need refresh UI or not */
                            if ("invalid_key" != key) {
                                val entry = findCachedEntry(key)
                                if (notify) {
                                    listener?.onVolumeLoaded(entry)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger2.tag(SING_VOLUME_CACHE_TAG).error(e)
                    } finally {
                        // The finally block closes both readers on every path; a failure while
                        // closing is caught by the outer catch.
                        isr?.close()
                        fileReader?.close()
                    }
                } catch (e: Throwable) {
                    Logger2.tag(SING_VOLUME_CACHE_TAG).error(e)
                }
            }
        }
    }

    /**
     * Drops the listener, so reads still running deliver their result to no one.
     */
    fun clearListener() {
        listener = null
    }

    /**
     * Only one listener is held; setting a new one replaces the old.
     */
    fun setListener(
        listener: SingVolumeListener
    ) {
        this.listener = listener
    }

    companion object {
        private const val SING_VOLUME_CACHE_TAG = "SING_VOLUME_CACHE"

        /**
         * Only this visit source reads or writes the file, and getInstance always passes it.
         */
        private const val VS_SING = 1

        @SuppressLint("StaticFieldLeak")
        private var instance: SingVolumeCacheControl? = null
        private val instanceLock = Any()

        /**
         * Creates the single instance on the first call using double-checked locking and keeps the
         * application context; contexts passed on later calls are ignored.
         */
        fun getInstance(context: Context): SingVolumeCacheControl {
            if (null == instance) {
                synchronized(instanceLock) {
                    if (null == instance) {
                        instance = SingVolumeCacheControl(context.applicationContext, VS_SING)
                    }
                }
            }
            return instance!!
        }
    }
}
