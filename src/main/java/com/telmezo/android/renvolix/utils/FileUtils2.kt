/*
 * Measures free and total space on the volume holding the external cache directory, deletes files
 * older than a cutoff to reclaim room, reads and writes JSON, text and image files, zips file
 * lists and builds OkHttp multipart parts for uploads. checkSpaceAsync ties the space helpers
 * together: it reads free megabytes and sums the song resource folders, and when clearing could
 * help it runs getExpiredCacheSizeAsync, which walks the download and video cache folders through
 * deleteExpiredFiles on an io thread. Many of the file helpers catch their own exceptions and
 * return -1, 0, null or false instead of throwing. The FileUtils2 object forwards to the top-level
 * functions, sometimes under several names, and adds a PCM slicer.
 */
package com.telmezo.android.renvolix.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.StatFs
import androidx.annotation.WorkerThread
import com.google.gson.stream.JsonWriter
import com.telmezo.android.renvolix.api.ProgressRequestBody
import com.telmezo.android.renvolix.api.UploadProgressListener
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.UploadFileResponse
import com.telmezo.android.renvolix.media.player.exo.VideoCache
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger2
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.Writer
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.apache.commons.io.FileUtils
import retrofit2.Response

/**
 * Free space in whole megabytes, from available blocks times block size. For example, 1,000,000
 * blocks of 4096 bytes gives 4,096,000,000 / 1,048,576 = 3906. Any exception returns -1, which
 * fails every positive threshold that callers compare it against.
 */
fun getAvailableSpaceMb(): Long {
    return try {
        val stat = StatFs(StoragePaths.getExternalCacheDir().path)
        // availableBlocksLong counts only the blocks that apps may use, not the blocks reserved
        // for the system.
        val availableSpace: Long = stat.availableBlocksLong * stat.blockSizeLong
        val totalSpaceMb = availableSpace / (1024L * 1024)
        DebugLog.logWarn("left space $totalSpaceMb")
        totalSpaceMb
    } catch (e: Exception) {
        -1
    }
}

/**
 * Total size of the same volume in whole megabytes, from block count times block size. Returns -1
 * when StatFs throws.
 */
fun getTotalSpaceMb(): Long {
    try {
        val stat = StatFs(StoragePaths.getExternalCacheDir().path)
        return stat.blockCountLong * stat.blockSizeLong / (1024L * 1024)
    } catch (e: Exception) {
    }
    return -1
}

/**
 * Parses the file at path into typeClass with the shared GsonUtils instance. Returns null when
 * path is not a regular file or when reading or parsing throws; the exception is logged.
 */
fun <T> loadJson(path: String, typeClass: Class<T>): T? {
    val file = File(path)
    var result: T? = null
    if (file.isFile && file.exists()) {
        var reader: FileInputStream? = null
        var rs: InputStreamReader? = null
        try {
            reader = FileInputStream(path)
            rs = InputStreamReader(reader)
            result = GsonUtils.getInstance().fromJson<T>(rs, typeClass)
        } catch (e: Exception) {
            Logger2.logError(e)
        } finally {
            rs?.close()
            reader?.close()
        }
    }
    return result
}

/**
 * Writes every file of src into a new zip at dst, each as a top-level entry named by its file name
 * only, so two files with the same name in different folders make putNextEntry throw and the call
 * return false. An empty list or any failure returns false, and a partly written file may remain
 * at dst.
 */
fun zipFiles(src: List<File>, dst: String): Boolean {
    var out: ZipOutputStream? = null
    var inputStream: FileInputStream? = null
    try {
        if (src.isEmpty()) {
            return false
        }
        out =
            ZipOutputStream(FileOutputStream(dst))
        for (file in src) {
            inputStream = FileInputStream(file)
            out.putNextEntry(ZipEntry(file.name))
            var length = 0
            // Copies one byte per read until read returns -1 at end of file; length holds the byte
            // value, not a count.
            while (-1 != length) {
                length = inputStream.read()
                if (length != -1) {
                    out.write(length)
                }
            }
            // Each input is closed as soon as it is copied, so the finally block only closes the
            // one left open when an exception escapes.
            inputStream.close()
        }
        // Closing finishes the archive by writing its central directory, so the zip is readable
        // only after this call.
        out.close()
        return true
    } catch (e: Exception) {
        if (App.isDebug()) {
            e.printStackTrace()
        }
    } finally {
        try { inputStream?.close() } catch (e: IOException) {}
        try { out?.close() } catch (e: IOException) {}
    }
    return false
}

/**
 * Emits one free-space value in megabytes and completes, working on the io scheduler and
 * delivering on the main thread. Cleanup is tried only when free space is at least 1 MB and below
 * the start threshold, and free space plus the song folders would exceed that threshold. With a
 * threshold of 500, 300 free plus 250 MB of songs is 550 > 500, so expired caches are deleted and
 * the fresh figure is emitted; 300 free plus 150 emits 300 unchanged.
 */
fun checkSpaceAsync(ctx: Context): Observable<Long> {
    return Observable.create<Long> { spaceCheck ->
        val config = ClientConfigManager.xConfig.threshold
        val createThreshold = config.androidStartSingAvailableSpace
        val availableSpace: Long = getAvailableSpaceMb()
        // A -1 from a failed StatFs, and also 0, skip cleanup and are emitted as they are.
        if (availableSpace >= 1 && availableSpace < createThreshold) {
            // Space taken by downloaded song resources that could be reclaimed
            var totalSongsSize: Long = 0
            totalSongsSize += getFileSizeMb(StoragePaths.getMusicPath())
            totalSongsSize += getFileSizeMb(StoragePaths.getGuideDirPath())
            totalSongsSize += getFileSizeMb(StoragePaths.getLyricPath())
            totalSongsSize += getFileSizeMb(StoragePaths.getMidiPath())
            totalSongsSize += getFileSizeMb(StoragePaths.getMvPath())
            if (availableSpace > 0 && availableSpace + totalSongsSize > createThreshold) {
                // Uses the default of zero days, so every file in the download and video cache
                // folders modified before now may be deleted.
                getExpiredCacheSizeAsync(ctx).subscribe({ releaseSpace ->
                    if (releaseSpace > 0) {
                        // Free space is read again only when something was deleted; otherwise the
                        // earlier figure is emitted.
                        val leftSpace: Long = getAvailableSpaceMb()
                        spaceCheck.onNext(leftSpace)
                    } else {
                        spaceCheck.onNext(availableSpace)
                    }
                    spaceCheck.onComplete()
                }, { throwable ->
                    spaceCheck.onError(throwable)
                    spaceCheck.onComplete()
                }, {
                    spaceCheck.onComplete()
                })
            } else {
                spaceCheck.onNext(availableSpace)
                spaceCheck.onComplete()
            }
        } else {
            spaceCheck.onNext(availableSpace)
            spaceCheck.onComplete()
        }
    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

/**
 * Size in whole megabytes of a file, or of a directory summed recursively by Commons IO, rounded
 * down, so anything under 1 MB counts as 0. A missing path or an exception also gives 0.
 */
fun getFileSizeMb(path: String): Long {
    try {
        val file = File(path)
        if (file.exists()) {
            return FileUtils.sizeOf(file) / 1024 / 1024
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return 0
}

/**
 * The threshold comes from singFuncConfig when present, truncated to Int, else 200 MB. A -1 from a
 * failed space read returns false.
 */
fun hasEnoughSingSpace(): Boolean {
    val createThreshold: Int = ClientConfigManager.xConfig.singFuncConfig
        ?.minSpaceThresholdSing?.toInt() ?: 200
    return getAvailableSpaceMb() >= createThreshold
}

/**
 * Same test against the start threshold that checkSpaceAsync also uses, with no fallback value.
 */
fun hasEnoughStartSpace(): Boolean {
    val createThreshold = ClientConfigManager.xConfig.threshold
        .androidStartSingAvailableSpace
    return getAvailableSpaceMb() >= createThreshold
}

/**
 * Deletes files modified before now minus day days from the download folder and the video cache,
 * emits the bytes freed, then completes. day is widened to Long before multiplying, so day 2 sets
 * the cutoff 172,800,000 ms back without Int overflow, and day 0 makes the cutoff now. An
 * exception partway still emits the bytes counted up to that point.
 */
fun getExpiredCacheSizeAsync(ctx: Context, day: Int = 0): Observable<Long> {
    val observable = Observable.create { emitter: ObservableEmitter<Long> ->
        val lastTime: Long = System.currentTimeMillis() - day * 1000L * 3600 * 24
        var releaseSpace: Long = 0
        try {
            releaseSpace += deleteExpiredFiles(StoragePaths.getDownloadPath(), lastTime)
            releaseSpace += deleteExpiredFiles(VideoCache.getVideoCacheDir(ctx).absolutePath, lastTime)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        emitter.onNext(releaseSpace)
        emitter.onComplete()
    }
    // The source subscribes on io and never switches back, so consumers run on an io thread. A
    // scan longer than 10 seconds ends the stream with a timeout error.
    return observable.timeout(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
}

/**
 * Reads the whole file into memory in 4096-byte chunks, then decodes it with BitmapFactory.
 * Returns null when the file cannot be opened or read, or when the bytes are not a decodable
 * image. Catching Throwable also turns an OutOfMemoryError into null.
 */
fun readBitmap(path: String): Bitmap? {
    var bytes: ByteArray = ByteArray(0)
    val len = 4096
    val buff = ByteArray(len)
    var inputStream: FileInputStream? = null
    return try {
        inputStream = FileInputStream(File(path))
        while (true) {
            val len2: Int = inputStream.read(buff)
            if (len2 == -1) {
                break
            }
            // Each chunk makes a new array one chunk larger. For example, after 8192 bytes a
            // 1000-byte read creates a 9192-byte array, holding the old bytes followed by the new
            // ones.
            val newBuff = ByteArray(len2 + bytes.size)
            if (bytes.isNotEmpty()) {
                System.arraycopy(bytes, 0, newBuff, 0, bytes.size)
                System.arraycopy(buff, 0, newBuff, bytes.size, len2)
            } else {
                System.arraycopy(buff, 0, newBuff, 0, len2)
            }
            bytes = newBuff
        }

         // This last expression is the value of the try, so it is what the function returns.
         BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: Throwable) {
        Logger2.logError(e)
        null
    } finally {
        try { inputStream?.close() } catch (e: IOException) {}
    }
}


// unit: 0 = bytes, 1 = KB, anything else = MB
fun getFileSizeInUnit(path: String, unit: Int): Long {
    try {
        val file = File(path)
        if (file.exists()) {
            // Sizes are rounded down: 3,500,000 bytes gives 3417 for unit 1 and 3 for unit 2. A
            // missing path or an exception returns 0.
            return when (unit) {
                2 -> FileUtils.sizeOf(file) / 1024 / 1024
                1 -> FileUtils.sizeOf(file) / 1024
                0 -> FileUtils.sizeOf(file)
                else -> FileUtils.sizeOf(file) / 1024 / 1024
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return 0
}

/**
 * Serialises config with typeOfSrc through the shared GsonUtils instance, creating missing parent
 * folders and replacing any existing file. A null config writes nothing. Failures are logged under
 * the launch tag and not rethrown, and a failure after the delete leaves no previous copy.
 */
fun writeJsonFile(path: String, config: Any?, typeOfSrc: Type) {
    if (config == null) {
        return
    }
    var writer: Writer? = null
    try {
        val file = File(path)
        val parentDir: File? = file.parentFile
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs()
        }
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        writer = FileWriter(path)
        GsonUtils.getInstance().toJson(config, typeOfSrc, JsonWriter(writer))
        DebugLog.logWithTag(Logger2.tag(App.TAG_LAUNCH), "persist " + config.javaClass.simpleName + " success")
    } catch (e: Exception) {
        e.printStackTrace()
        DebugLog.logErrorWithTag(Logger2.tag(App.TAG_LAUNCH), "persist " + config.javaClass.simpleName + " failed!")
    } finally {
        // Closing the FileWriter flushes the buffered JSON to disk; the JsonWriter wrapped around
        // it is never closed itself.
        writer?.close()
    }
}

/**
 * Builds a form-data part named partName, with the file body and fileType as its media type; a
 * fileType that cannot be parsed gives a null media type. OkHttp reads the file only when the body
 * is written, so a missing file shows up then, not here.
 */
fun createTypedFilePart(partName: String, path: String, fileType: String): MultipartBody.Part {
    val file = File(path)
    val requestFile: RequestBody = file.asRequestBody(fileType.toMediaTypeOrNull())
    return MultipartBody.Part.createFormData(partName, file.name, requestFile)
}

/**
 * Same as createTypedFilePart, but the body is always labelled multipart/form-data, whatever the
 * file holds.
 */
fun createImagePart(partName: String, path: String): MultipartBody.Part {
    val file = File(path)
    val requestFile: RequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
    return MultipartBody.Part.createFormData(partName, file.name, requestFile)
}

/**
 * Builds a part under the fixed field name file, whose body is a ProgressRequestBody built from
 * the file and uploadObserver.
 */
fun createUploadPart(
    path: String,
    uploadObserver: UploadProgressListener<Response<HttpResponse<UploadFileResponse>>>
): MultipartBody.Part {
    val file = File(path)
    val requestFile = ProgressRequestBody(file, uploadObserver)
    return MultipartBody.Part.createFormData("file", file.name, requestFile)
}

/**
 * Returns a map with one entry, fileType under the key filetype.
 */
fun createFileTypeParams(fileType: String): Map<String, RequestBody> {
    val params: MutableMap<String, RequestBody> = LinkedHashMap()
    params["filetype"] = createStringBody(fileType)
    return params
}

/**
 * OkHttp encodes the string as UTF-8 because the media type names no charset.
 */
fun createStringBody(str: String): RequestBody {
    return str.toRequestBody("multipart/form-data".toMediaTypeOrNull())
}

/**
 * Recursively deletes regular files modified strictly before timestamp under path, and returns the
 * bytes freed. Files whose delete fails are not counted, and directories are kept even when
 * emptied. A missing or non-writable path returns 0, and a non-writable folder stops the walk
 * below it.
 */
@WorkerThread
fun deleteExpiredFiles(path: String, timestamp: Long): Long {
    val file = File(path)
    if (!file.exists() || !file.canWrite()) {
        return 0
    }
    var releaseSpace: Long = 0
    if (file.isDirectory) {
        val subFiles: Array<File> = file.listFiles()
        for (subFile in subFiles) {
            releaseSpace += deleteExpiredFiles(subFile.absolutePath, timestamp)
        }
    } else if (file.isFile) {
        if (file.lastModified() < timestamp) {
            // The size is read first because it can no longer be read once the file is deleted.
            val fileSpaceSize = FileUtils.sizeOf(file)
            if (file.delete()) {
                releaseSpace += fileSpaceSize
            }
        }
    }
    return releaseSpace
}

fun deleteFilesQuietly(vararg files: File) {
    for (f in files) {
        // deleteQuietly removes directories recursively and swallows errors, so a failure on one
        // file does not stop the rest.
        FileUtils.deleteQuietly(f)
    }
}

/**
 * Returns the text between the last slash and the last dot, so a/b/song.mp3 gives song. Returns an
 * empty string for null, for a string with no slash, when the last dot comes before the last slash
 * (as in /a.b/c), and for /x/.mp3.
 */
fun getBaseName(url: String?): String {
    return if (url == null) {
        ""
    } else {
        var base = ""
        val lastSep = url.lastIndexOf("/")
        val dotIndex = url.lastIndexOf(".")
        if (dotIndex in (lastSep + 1)..url.length && lastSep > -1 && lastSep <= dotIndex) {
            base = url.substring(lastSep + 1, dotIndex)
        }
        base
    }
}

/**
 * Sums the sizes of the files that exist through a FileUtils.getFileSize helper, not the Commons
 * IO one used elsewhere. An exception stops the sum and returns what was added up to that point.
 */
fun getFilesSize(vararg files: File): Long {
    var size: Long = 0
    try {
        for (file in files) {
            if (file.exists()) {
                size += com.telmezo.basic.utils.FileUtils.getFileSize(file)
            }
        }
    } catch (e: Exception) {
    }
    return size
}

/**
 * Reads the file line by line and joins the lines with nothing between them, so line breaks are
 * dropped: lines a and b give ab. Uses the platform default charset. Returns null for a missing or
 * non-regular path or a read failure, and an empty string for an empty file.
 */
fun readTextFile(path: String): String? {
    val file = File(path)
    var result: String? = null
    if (file.isFile && file.exists()) {
        var rs: FileInputStream? = null
        var ri: InputStreamReader? = null
        try {
            rs = FileInputStream(path)
            ri = InputStreamReader(rs)
            val br = BufferedReader(ri)
            val sb = StringBuilder()
            var s: String?
            while (br.readLine().also { s = it } != null) {
                sb.append(s)
            }
            result = sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            ri?.close()
            rs?.close()
        }
    }
    return result
}

@WorkerThread
fun saveBitmapAsJpeg(ctx: Context, name: String, bmp: Bitmap): String? {
    val cacheDir = File(StoragePaths.getPicTmpPath())
    val convertDir = File(cacheDir, "convert_jpeg")
    if (!convertDir.exists()) {
        // mkdirs also creates the temporary picture folder if it is missing.
        convertDir.mkdirs()
    }
    val convertFile = File(convertDir, "${name}.jpg")

    var fos: FileOutputStream? = null
    try {
        fos = FileOutputStream(convertFile)
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.flush()
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            fos?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return if (convertFile.exists() && convertFile.length() > 0) {
        convertFile.absolutePath
    } else {
        null
    }
}

/**
 * The helpers above under the names that callers give them as FileUtils2.x(...).
 */
object FileUtils2 {
    /** An RxJava map step over a (Any?) -> Any? function whose result is a String. */
    class FunctionAdapter(private val f: (Any?) -> Any?) : io.reactivex.functions.Function<String, String> {
        /**
         * Passes the string to f and casts the result back. A null or non-String result makes the
         * cast throw, which RxJava turns into an error that ends the stream.
         */
        override fun apply(t: String): String = f(t) as String
    }


    fun getAvailableSpaceMb(): Long = com.telmezo.android.renvolix.utils.getAvailableSpaceMb()

    fun <T> loadJson(path: String, typeClass: Class<T>): T? = com.telmezo.android.renvolix.utils.loadJson(path, typeClass)

    fun readBitmap(path: String): Bitmap? = com.telmezo.android.renvolix.utils.readBitmap(path)

    fun getFileSizeInUnit(path: String, unit: Int): Long = com.telmezo.android.renvolix.utils.getFileSizeInUnit(path, unit)

    fun writeJsonFile(path: String, config: Any?, typeOfSrc: Type) = com.telmezo.android.renvolix.utils.writeJsonFile(path, config, typeOfSrc)

    fun createTypedFilePart(partName: String, path: String, fileType: String): MultipartBody.Part =
        com.telmezo.android.renvolix.utils.createTypedFilePart(partName, path, fileType)

    fun createImagePart(partName: String, path: String): MultipartBody.Part = com.telmezo.android.renvolix.utils.createImagePart(partName, path)

    fun createUploadPart(
        path: String,
        uploadObserver: UploadProgressListener<Response<HttpResponse<UploadFileResponse>>>
    ): MultipartBody.Part = com.telmezo.android.renvolix.utils.createUploadPart(path, uploadObserver)

    fun createFileTypeParams(fileType: String): Map<String, RequestBody> = com.telmezo.android.renvolix.utils.createFileTypeParams(fileType)

    fun deleteFilesQuietly(vararg files: File) = com.telmezo.android.renvolix.utils.deleteFilesQuietly(*files)

    fun getBaseName(url: String?): String = com.telmezo.android.renvolix.utils.getBaseName(url)

    fun getFilesSize(vararg files: File): Long = com.telmezo.android.renvolix.utils.getFilesSize(*files)

    fun readTextFile(path: String): String? = com.telmezo.android.renvolix.utils.readTextFile(path)

    fun saveBitmapAsJpeg(ctx: Context, name: String, bmp: Bitmap): String? = com.telmezo.android.renvolix.utils.saveBitmapAsJpeg(ctx, name, bmp)

    fun hasEnoughSingSpace(): Boolean = com.telmezo.android.renvolix.utils.hasEnoughSingSpace()

    fun hasEnoughStartSpace(): Boolean = com.telmezo.android.renvolix.utils.hasEnoughStartSpace()

    fun checkSpaceAsync(ctx: Context): Observable<Long> = com.telmezo.android.renvolix.utils.checkSpaceAsync(ctx)

    /**
     * Keeps the default of zero days, so callers that leave out day get a cutoff of now.
     */
    fun getExpiredCacheSizeAsync(ctx: Context, day: Int = 0): Observable<Long> = com.telmezo.android.renvolix.utils.getExpiredCacheSizeAsync(ctx, day)

    /**
     * createFilePart and createFormPart build the same multipart/form-data part as
     * createImagePart.
     */
    fun createFilePart(partName: String, path: String): MultipartBody.Part = com.telmezo.android.renvolix.utils.createImagePart(partName, path)

    fun createFormPart(partName: String, path: String): MultipartBody.Part = com.telmezo.android.renvolix.utils.createImagePart(partName, path)

    /**
     * toRequestBody, createFileName and buildUploadParams all return the single-entry filetype map
     * from createFileTypeParams.
     */
    fun toRequestBody(fileType: String): Map<String, RequestBody> = com.telmezo.android.renvolix.utils.createFileTypeParams(fileType)

    fun createFileName(fileType: String): Map<String, RequestBody> = com.telmezo.android.renvolix.utils.createFileTypeParams(fileType)

    fun buildUploadParams(fileType: String): Map<String, RequestBody> = com.telmezo.android.renvolix.utils.createFileTypeParams(fileType)

    /**
     * Cuts [startMs, endMs) out of a 44100 Hz 16-bit mono PCM file (endMs 0 = to the end). With
     * replace the sliced data overwrites [path] and [path] is returned; else it goes to a new file
     * named [prefix] + the file name next to it, whose path is returned.
     */
    fun slicePcm(path: String, startMs: Long, endMs: Long, replace: Boolean, prefix: String): String {
        val src = java.io.File(path)
        // A missing source returns path unchanged, and nothing is written.
        if (!src.exists()) return path
        // 88.2 bytes per millisecond: 44100 samples a second times 2 bytes, divided by 1000.
        val bytesPerMs = 44100 * 2 / 1000.0
        // Clearing the low bit keeps offsets on 2-byte sample boundaries. For example, startMs 15
        // gives 1323 bytes, which becomes 1322 and is then clamped into the file length.
        val start = ((startMs * bytesPerMs).toLong() and 1L.inv()).coerceIn(0L, src.length())
        // end is clamped to at least start, so an endMs below startMs gives an empty slice, never
        // a negative length.
        val end = if (endMs > 0L) ((endMs * bytesPerMs).toLong() and 1L.inv()).coerceIn(start, src.length()) else src.length()
        val out = java.io.File(src.parentFile, prefix + src.name)
        // use closes both streams even when a read or write throws, and the exception then
        // propagates to the caller.
        java.io.RandomAccessFile(src, "r").use { input ->
            input.seek(start)
            java.io.FileOutputStream(out).use { output ->
                val buf = ByteArray(8192)
                var left = end - start
                while (left > 0) {
                    // Each read asks for at most the buffer size or the bytes left, whichever is
                    // smaller, so copying stops exactly at end.
                    val n = input.read(buf, 0, minOf(buf.size.toLong(), left).toInt())
                    if (n <= 0) break
                    output.write(buf, 0, n)
                    left -= n
                }
            }
        }
        if (!replace) return out.path
        // In replace mode the source is deleted and the slice is renamed onto its name, and the
        // original path is returned.
        src.delete()
        out.renameTo(src)
        return path
    }
}
