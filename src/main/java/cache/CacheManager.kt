package cache

import app.converter.GsonConverter
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.lang.reflect.Type
import java.security.MessageDigest

/**
 * The app's response cache: values stored by key on disk (in [Builder.cacheDir], else under
 * [Builder.rootDir]) and, at level 0, in memory too; the strategies of CacheStrategies combine it
 * with network requests. Entries written under another version are not read; the disk part is
 * kept under [Builder.maxSize] bytes by dropping the oldest entries.
 */
class CacheManager private constructor(builder: Builder) {

    private val version = builder.version
    private val converter: CacheConverter = builder.converter ?: GsonConverter()
    private val maxSize = builder.maxSize
    private val dir: File? = builder.cacheDir ?: builder.rootDir?.let { File(it, "data-cache") }
    private val memory: MutableMap<String, Pair<Long, ByteArray>>? =
        if (builder.level == 0 || dir == null) object : LinkedHashMap<String, Pair<Long, ByteArray>>(16, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Pair<Long, ByteArray>>?) = size > MEMORY_ENTRIES
        } else null

    /** The stored value for [key] read as [type], or null when there is none. */
    fun get(key: String, type: Type): CacheResult<Any?>? = load(key, type)

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> load(key: String, type: Type): CacheResult<T>? {
        val (time, bytes) = memory?.get(key) ?: readFile(key) ?: return null
        return CacheResult(CacheResult.Source.CACHE, key, converter.read(ByteArrayInputStream(bytes), type) as T, time)
    }

    /** Stores [value] under [key] when subscribed; emits whether it was stored. */
    fun put(key: String, value: Any?): Observable<Boolean> = Observable.fromCallable { write(key, value) }

    fun save(key: String, value: Any?): Observable<Boolean> = put(key, value)

    @Synchronized
    fun remove(key: String): Boolean {
        val inMemory = memory?.remove(key) != null
        val file = file(key) ?: return inMemory
        return file.delete() || inMemory
    }

    @Synchronized
    fun write(key: String, value: Any?): Boolean {
        val bytes = serialize(value)
        val time = System.currentTimeMillis()
        memory?.put(key, time to bytes)
        val file = file(key) ?: return memory != null
        return try {
            file.parentFile?.mkdirs()
            DataOutputStream(file.outputStream().buffered()).use {
                it.writeInt(version)
                it.writeLong(time)
                it.write(bytes)
            }
            trim()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
            false
        }
    }

    fun serialize(value: Any?): ByteArray = ByteArrayOutputStream().also { converter.write(value, it) }.toByteArray()

    /** Delivers the upstream's values through [strategy], stored under [key] and read as [type]. */
    fun <T> cacheTransformer(key: String, type: Type, strategy: CacheStrategy<Any?>): ObservableTransformer<T, CacheResult<T>> =
        ObservableTransformer { upstream -> strategy.execute(this, key, type, upstream) }

    fun <T> transformer(key: String, type: Type, strategy: CacheStrategy<Any?>) = cacheTransformer<T>(key, type, strategy)

    fun <T> transformObservable(key: String, type: Type, strategy: CacheStrategy<Any?>) = cacheTransformer<T>(key, type, strategy)

    fun <T> fromResponse(key: String, type: Type, strategy: CacheStrategy<Any?>) = cacheTransformer<T>(key, type, strategy)

    fun <T> cacheWith(key: String, type: Type, strategy: CacheStrategy<Any?>) = cacheTransformer<T>(key, type, strategy)

    fun <T> cacheFor(key: String, type: Type, strategy: CacheStrategy<Any?>) = cacheTransformer<T>(key, type, strategy)

    private fun file(key: String): File? = dir?.let { File(it, md5(key)) }

    private fun readFile(key: String): Pair<Long, ByteArray>? {
        val file = file(key)?.takeIf { it.isFile } ?: return null
        return try {
            DataInputStream(file.inputStream().buffered()).use {
                if (it.readInt() != version) null else it.readLong() to it.readBytes()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun trim() {
        val files = dir?.listFiles()?.filter { it.isFile } ?: return
        var total = files.sumOf { it.length() }
        for (file in files.sortedBy { it.lastModified() }) {
            if (total <= maxSize) break
            total -= file.length()
            file.delete()
        }
    }

    private fun md5(key: String): String =
        MessageDigest.getInstance("MD5").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }

    class Builder {
        internal var version = 1
        internal var cacheDir: File? = null
        internal var rootDir: File? = null
        internal var converter: CacheConverter? = null
        internal var maxSize = Long.MAX_VALUE
        internal var level = 0

        fun version(version: Int) = apply { this.version = version }

        fun cacheDir(dir: File?) = apply { cacheDir = dir }

        fun rootDir(dir: File?) = apply { rootDir = dir }

        fun converter(converter: CacheConverter) = apply { this.converter = converter }

        fun maxSize(maxSize: Long) = apply { this.maxSize = maxSize }

        /** 0 keeps the values in memory as well as on disk; any other level, on disk only. */
        fun level(level: Int) = apply { this.level = level }

        fun build() = CacheManager(this)
    }

    companion object {
        private const val MEMORY_ENTRIES = 64

        @Volatile
        private var instance: CacheManager? = null

        /** Makes [cache] the one that [getDefault] gives. */
        @JvmStatic
        fun init(cache: CacheManager) {
            instance = cache
        }

        /** The cache set by [init]; before that, one kept in memory only. */
        @JvmStatic
        fun getDefault(): CacheManager =
            instance ?: synchronized(this) { instance ?: Builder().build().also { instance = it } }

        @JvmStatic
        fun getInstance(): CacheManager = getDefault()

        @JvmStatic
        fun defaultCache(): CacheManager = getDefault()

        @get:JvmName("defaultValue")
        @JvmStatic
        val default: CacheManager
            get() = getDefault()
    }
}
