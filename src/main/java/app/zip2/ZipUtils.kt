/*
 * Extracts a zip stream into a directory and can also pack a list of files into a zip. Both
 * extractors walk the entries in stream order and skip macOS metadata entries. Each output path
 * goes through entryFile, which rejects entries that resolve outside the target directory. Each
 * extractor then creates directories or copies the entry's bytes, and closes the streams however
 * it ends. unzipWithProgress also converts the bytes written into a percentage for a listener,
 * while zipFiles delegates each file to addFile.
 */
package app.zip2

import com.telmezo.android.renvolix.common.log.DebugLog
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * Holds no state, so every call works only on its arguments.
 */
object ZipUtils {

    /**
     * 将文件添加到到压缩文件当中
     */
    /**
     * 得到条目在解压目录中的文件，条目不能指向解压目录之外
     */
    private fun entryFile(outPathString: String, name: String): File {
        // Canonical form resolves "..", "." and symlinks, so the containment check compares real
        // locations.
        val base = File(outPathString + File.separator).canonicalFile
        val file = File(outPathString + File.separator + name)
        val target = file.canonicalFile
        // The trailing separator stops a sibling from passing, for example base /data/out against
        // entry "../out2/a", which resolves to /data/out2/a and does not start with /data/out/.
        val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
        // Allows the base itself, as for a directory entry that names the target directory.
        if (target != base && !target.path.startsWith(prefix)) {
            throw ZipException("entry is outside of the target dir: $name")
        }
        // Returns the uncanonicalized path, which has already been checked to lie inside the base.
        return file
    }

    private fun addFile(file: File, zos: ZipOutputStream) {
        // Uses only the file name, so folder structure is flattened, and two files with the same
        // name make putNextEntry throw a ZipException.
        val name = file.name
        zos.putNextEntry(ZipEntry(name))
        val fis = FileInputStream(file)
        fis.use {
            val buffer = ByteArray(1024)
            var len: Int
            // Copies in 1024-byte chunks until read reports end of file.
            while (fis.read(buffer).also { len = it } > 0) {
                zos.write(buffer, 0, len)
            }
        }
        // Ends this entry so the next putNextEntry starts a fresh one.
        zos.closeEntry()
    }

    /**
     * 解压压缩包到某个目录当中
     *
     * @param inputStream 压缩包的输入流
     * @param outPathString 需要解压的路径
     * @return 解压的状态
     */
    fun unzip(inputStream: InputStream?, outPathString: String): Boolean {
        //建立输入流

        if (inputStream == null) return false
        val zis = ZipInputStream(inputStream)
        try {
            var zipEntry: ZipEntry? = null
            var haveValue = 0
            // nextEntry positions the stream at the start of that entry's data, so the reads below
            // return only this entry's bytes.
            while (zis.nextEntry.also { zipEntry = it } != null) {
                // Counts skipped metadata entries too, so an archive holding only __MACOSX entries
                // is not treated as empty.
                haveValue++
                zipEntry!!.apply {
                    /**
                     * 跳过__MACOSX，.DS_Store
                     */
                    if (name.contains("__MACOSX") || name.contains(".DS_Store")){
                    }else{
                        // Directory entry names end with "/", which is removed before the path is
                        // resolved.
                        if (isDirectory) { //是否是目录
                            //构成输出对象
                            val dirName = name.substring(0, name.length - 1)
                            val file = entryFile(outPathString, dirName)
                            file.mkdirs() //创建
                        } else {
                            //构成输出对象
                            val outPath = outPathString + File.separator + name
                            // Throws a ZipException for an escaping entry, which the outer catch
                            // wraps and rethrows.
                            val file = entryFile(outPathString, name)
                            if (file.parentFile != null && !file.parentFile!!.exists()) {
                                file.parentFile!!.mkdirs()
                            }
                            //创建文件
                            var fos: FileOutputStream? = null
                            try {
                                // FileOutputStream truncates any existing file, so a repeated
                                // extraction overwrites earlier contents.
                                file.createNewFile()
                                fos = FileOutputStream(file)
                                val buffer = ByteArray(1024)
                                // Returns -1 at the end of the current entry, not at the end of
                                // the archive.
                                var buf = zis.read(buffer)
                                while (buf != -1) {
                                    fos.write(buffer, 0, buf)
                                    fos.flush()
                                    buf = zis.read(buffer)
                                }
                            } catch (ex: Exception) {
                                DebugLog.log("WTF: $outPath")
                                // Any failure is logged and aborts the whole unzip.
                                Timber.d(ex)
                                throw Exception(ex)
                            } finally {
                                fos?.close()
                            }
                        }
                    }
                }
            }
            // An archive with no entries at all is reported as a failure, not as success.
            if (haveValue == 0){
                throw Exception("empty zip file $outPathString")
            }
            return true
        } catch (ex: Exception) {
            ex.printStackTrace()
            Timber.d(ex)
            // Apart from a null stream, which returns false, every failure reaches the caller as a
            // thrown exception.
            throw Exception(ex)
        } finally {
            // Both streams are closed on success and on failure, so the caller must not reuse
            // inputStream.
            zis.close()
            inputStream.close()
        }

    }

    fun unzipWithProgress(
        inputStream: InputStream?,
        outPathString: String,
        progressListener: ((Int) -> Unit)?,
        exceptionListener: ((Exception) -> Unit)?
    ): Boolean {
        //建立输入流

        if (inputStream == null) return false
        val zis = ZipInputStream(inputStream)
        try {
            var zipEntry: ZipEntry? = null
            var havaValue = 0

            /**
             * 记录进度
             */
            val total = inputStream.available().also {
                DebugLog.logTag(Timber.tag("avatar_tag"), "zip total size $it")
            }.run {
                // Substitutes 1 for 0 so the division below cannot divide by zero.
                if (this == 0) 1 else this
            }

            // Long keeps currentRead * 100 from overflowing on large archives.
            var currentRead = 0.toLong()
            var lastPer = 0
            while (zis.nextEntry.also { zipEntry = it } != null) {
                havaValue++
                zipEntry!!.apply {
                    /**
                     * 跳过__MACOSX，.DS_Store
                     */
                    if (name.contains("__MACOSX") || name.contains(".DS_Store")){
                    }else{
                        if (isDirectory) { //是否是目录
                            //构成输出对象
                            val dirName = name.substring(0, name.length - 1)
                            val file = entryFile(outPathString, dirName)
                            file.mkdirs() //创建
                        } else {
                            // The path always contains a separator, so parentFile is present here.
                            val file = entryFile(outPathString, name).apply {
                                //只要是存在父文件夹就不会进入当中
                                if (!this.parentFile!!.exists()) {
                                    this.parentFile!!.mkdirs()
                                }
                            }

                            //创建文件
                            var fos: FileOutputStream? = null
                            try {
                                file.createNewFile()
                                fos = FileOutputStream(file)
                                val buffer = ByteArray(1024)
                                var buf = zis.read(buffer)
                                while (buf != -1) {
                                    fos.write(buffer, 0, buf)
                                    fos.flush()


                                    currentRead += buf
                                    // For example, with total 500 and currentRead 600, 60000 / 500
                                    // = 120, which is capped at 100.
                                    val per = (currentRead * 100 / total).toInt().run { if (this >= 100) 100 else this }
                                    // Calls the listener only when the whole percent changes, not
                                    // for every chunk.
                                    if (lastPer != per) {
                                        //通知进度
                                        progressListener?.invoke(if (per > 99) 99 else per)
                                        lastPer = per
                                    }
                                    buf = zis.read(buffer)
                                }

                            } catch (ex: Exception) {
                                throw Exception(ex)
                            } finally {
                                fos?.close()
                            }
                        }
                    }
                }
            }
            if (havaValue == 0){
                throw Exception("empty zip file $outPathString")
            }
        } catch (ex: Exception) {
            // The listener sees the failure before it is rethrown, including escaping entries and
            // empty archives.
            exceptionListener?.invoke(ex)
            throw Exception(ex)
        } finally {
            zis.close()
            inputStream.close()
        }
        //通知解压完成
        progressListener?.invoke(100)
        return true

    }

    /**
     * 压缩文件们
     *
     * @param files the files to zip.
     * @param zip the output zipfile.
     */
    fun zipFiles(files: List<File>, zip: File) {
        if (!zip.exists())
            return
        // Opening the stream truncates the existing file, so earlier contents are replaced.
        val zos = ZipOutputStream(FileOutputStream(zip))
        // use closes the stream, which writes the zip's central directory and releases the file.
        zos.use {
            files.forEach {
                addFile(it,zos)
            }
        }
    }
}
