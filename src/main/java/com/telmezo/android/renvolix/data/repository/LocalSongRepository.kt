/*
 * Wraps the local-song DAO from AppDatabase. Its methods come in two forms: synchronous calls that
 * run on the caller's thread, and RxJava calls that do the DAO and file work on the IO scheduler
 * and deliver on the main thread. The deletion helpers remove the database row keyed by the MV
 * path, then delete the MV file and any vocal file on disk, then call changeLocalSongNum to log
 * the new song count and the record-folder size. Shared access goes through the lazily created
 * instance in the companion object.
 */
package com.telmezo.android.renvolix.data.repository

import android.annotation.SuppressLint
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.SongLimitShare
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.basic.utils.FileUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class LocalSongRepository {
    /**
     * Obtained once at construction; every query and update in this class goes through this DAO.
     */
    private val dao = AppDatabase.getInstance().localSongDao()
    var selectedIndex = 0

    fun deleteSongAsync(song: LocalSong): Disposable {
        return Completable.fromAction {
            dao.insertSong(song)
            changeLocalSongNum()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }

    fun removeSong(song: LocalSong) {
        dao.insertSong(song)
    }

    /**
     * Runs synchronously on the calling thread and returns whatever the DAO finds, possibly null.
     */
    fun findSongById(id: Int): LocalSong? {
        return dao.findByKey(id)
    }

    /**
     * The returned Disposable lets the caller cancel the IO work that deleteByPath has already
     * subscribed.
     */
    fun deleteSongFilesAsync(song: LocalSong): Disposable {
        return deleteByPath(song.localMvPath, song.vocalPath)
    }

    /**
     * Synchronous counterpart of deleteSongFilesAsync, so the DAO and file work blocks the caller.
     */
    fun deleteSongFiles(song: LocalSong) {
        deleteFiles(song.localMvPath, song.vocalPath)
    }

    fun deleteSongsFiles(songs: List<LocalSong>) {
        deleteFilesOf(songs)
    }

    /**
     * Nothing runs until the caller subscribes, and it runs on the subscriber's thread because no
     * scheduler is set. The row goes first, then the file, then the count log, so the logged count
     * comes after the removal.
     */
    fun deleteFileByPathAsync(path: String): Completable {
        return Completable.fromAction {
            dao.deleteByPath(path)
            FileUtils.deleteFile(path)
            changeLocalSongNum()
        }
    }

    /**
     * The MV path keys both the database row and a file, while the vocal path is only a file. A
     * null MV path skips the row deletion entirely.
     */
    private fun deleteByPath(mvPath: String?, vocalPath: String?): Disposable {
        return Completable.fromAction {
            mvPath?.let {
                dao.deleteByPath(mvPath)
                FileUtils.deleteFile(mvPath)
            }
            // An empty vocal path is treated the same as a missing one and is not passed to
            // deleteFile.
            if (vocalPath != null && vocalPath.isNotEmpty()) {
                FileUtils.deleteFile(vocalPath)
            }
            changeLocalSongNum()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }

    /**
     * Same steps and guards as deleteByPath, but run on the caller's thread.
     */
    private fun deleteFiles(mvPath: String?, vocalPath: String?) {
        mvPath?.let {
            dao.deleteByPath(mvPath)
            FileUtils.deleteFile(mvPath)
        }
        vocalPath?.let {
            if (vocalPath.isNotEmpty()) {
                FileUtils.deleteFile(vocalPath)
            }
        }
        changeLocalSongNum()
    }

    private fun deleteFilesOf(songs: List<LocalSong>) {
        // Null MV paths become empty strings, so the list keeps one entry per song. These entries
        // are passed to both the DAO and FileUtils.deleteFile.
        var mvPaths = songs.map { it.localMvPath ?: "" }.toList()
        dao.deleteByPaths(mvPaths)
        mvPaths.forEach { FileUtils.deleteFile(it) }
        changeLocalSongNum()
    }

    /**
     * The Disposable is discarded, so the write cannot be cancelled. Because subscribe has no
     * error handler, a failure goes to RxJava's global error handler.
     */
    fun saveSong(song: LocalSong) {
        Completable.fromAction {
            dao.updateSong(song)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }

    fun updateCover(localMvPath: String?, newCover: ImageInfo?) {
      // A null cover means no write is scheduled at all.
      newCover?.let {
          Completable.fromAction {
              dao.updateCover(localMvPath,newCover)
          }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                  .subscribe()
      }
    }

    /**
     * Unlike its neighbours, this update runs synchronously on the caller's thread and does
     * nothing for a null path.
     */
    fun updateLimitShare(localMvPath: String?, limitShare: SongLimitShare) {
        localMvPath?.let {
            dao.updateLimitShare(localMvPath, limitShare)
        }
    }

    fun updateSongInfo(localMvPath: String?, id: Long?, name: String?, artist: String?) {
        localMvPath?.let {
            Completable.fromAction {
                // A null id is stored as 0, and a null name or artist is stored as an empty
                // string.
                dao.updateSongInfo(localMvPath, id ?: 0, name ?: "", artist ?: "")
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
        }
    }

    fun updateExtras(localMvPath: String?, localExtras: String?) {
        localMvPath?.let {
            Completable.fromAction {
                dao.updateExtras(localMvPath, localExtras ?: "")
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
        }
    }

    fun updateScoreVisible(localMvPath: String?, scoreVisible: Int?) {
        localMvPath?.let {
            // A null scoreVisible is written as 0.
            dao.updateScoreVisible(localMvPath,scoreVisible?:0)
        }
    }


    // Logs the number of local songs and the size of the record folder in MB.
    @SuppressLint("CheckResult")
    fun changeLocalSongNum() {
        launchCoroutineByIO {
            // Any exception from counting, sizing or logging is caught and only printed, so a
            // failure here never reaches the deletion paths that call this method.
            try {
                val map = HashMap<String, String>()
                map["count"] = countSongs().toString()
                val f = File(StoragePaths.getExternalRecordPath())
                map["record_file_exists"] = f.exists().toString()
                // The size entry is added only when the record path exists and is a directory.
                // Otherwise the event carries just count and record_file_exists.
                if (f.exists() && f.isDirectory) {
                    // Integer division drops the remainder, so 5,767,168 / 1,048,576 gives 5, not
                    // 5.5.
                    val sizeMB = FileUtils.getFileSize(f) / (1024 * 1024)
                    map["mv_files_size"] = "$sizeMB"
                }
                AppLog.logEvent("local_mv", "size", map)
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }
    }

    fun countSongs(): Int {
        return dao.countSongs()
    }

    companion object {
        private var current: LocalSongRepository? = null

        val instance: LocalSongRepository
            /**
             * The JvmName avoids a clash between this getter and the getInstance() function on the
             * JVM.
             */
            @JvmName("instanceProperty") get() = getInstance()
        fun getInstance(): LocalSongRepository {
            // Fast path without locking. Inside the lock, current is checked again so that two
            // racing threads still create only one repository.
            val ins = current
            return if (ins == null) {
                synchronized(LocalSongRepository::class.java) { current ?: LocalSongRepository().also { current = it } }
            } else {
                ins
            }
        }
    }

    fun listSongs(limitCount: Int, offsetCount: Int): List<LocalSong> {
        return dao.getRecent(limitCount, offsetCount)
    }

    /**
     * The query matches the song id as a string together with the MV path, using an empty string
     * when the path is null. The callback gets the first match on the main thread, or null when
     * the list is empty. The error consumer is empty, so a failed query never invokes the
     * callback.
     */
    fun subscribeMvInfo(song: LocalSong, callback: (LocalSong?) -> Unit): Disposable {
        return Observable.create<List<LocalSong>> {
            it.onNext(dao.findBySongAndPath(song.id.toString(), song.localMvPath
                    ?: ""))
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isNotEmpty()) {
                        callback.invoke(it.first())
                    } else {
                        callback.invoke(null)
                    }
                }, {})
    }
}
