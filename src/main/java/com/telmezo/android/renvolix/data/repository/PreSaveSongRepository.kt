/*
 * Keeps a single pending song record in the database. Every save clears the table before
 * inserting, so the table holds one row after each save. saveSong can first move the recording
 * files into fixed storage paths and rewrite the record's paths, and it fails the Observable if
 * any move fails.
 */
package com.telmezo.android.renvolix.data.repository

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.PreSaveSong
import com.telmezo.android.renvolix.utils.SaveLocalUtil
import com.telmezo.android.renvolix.utils.asyncIO
import app.data.dao.PreSaveSongDao
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import logging.Logger

class PreSaveSongRepository {

    private val songDao: PreSaveSongDao = AppDatabase.getInstance().preSaveSongDao()

    fun observeSongs(): Flowable<PreSaveSong> = songDao.observeFirst()

    fun getPreSaveSong(): PreSaveSong? = songDao.findFirst()

    /**
     * The work runs only on subscribe, on the subscriber's thread, and it emits the same object,
     * with its paths possibly rewritten.
     */
    fun saveSong(song: PreSaveSong, copy: Boolean): Observable<PreSaveSong> {
        return Observable.create<PreSaveSong> { emitter ->
            emitSavedSong(copy, song, emitter)
        }
    }

    private fun emitSavedSong(copyFiles: Boolean, preSaveSong: PreSaveSong, emitter: ObservableEmitter<PreSaveSong>) {
        // With copy false, the files stay where they are and the record is stored as is.
        if (!copyFiles || copySongFiles(preSaveSong)) {
            songDao.clearAll()
            songDao.insertSong(preSaveSong)
            emitter.onNext(preSaveSong)
            emitter.onComplete()
        } else {
            emitter.onError(Exception("copy pre song fail"))
        }
    }

    /**
     * 复制作品相关的文件
     *
     * @param preSaveSong 作品
     */
    private fun copySongFiles(preSaveSong: PreSaveSong): Boolean {
        // Files move in order: vocal, then music, then dub, stopping at the first failure without
        // undoing earlier moves. The record's paths change only if every move succeeds. An empty
        // source path stores "" as its new path. A null pcmPath throws inside Observable.create,
        // which RxJava passes on as onError.
        val newVocalPath = StoragePaths.getVocalPcmPath()
        var newMusicPath = StoragePaths.getMusicAacPath()
        var newDubPath = StoragePaths.guidePcmPath
        var result = SaveLocalUtil.moveFile(preSaveSong.pcmPath!!, newVocalPath)
        if (result) {
            if (preSaveSong.musicPath.isNullOrEmpty()) {
                newMusicPath = ""
            } else {
                result = SaveLocalUtil.moveFile(preSaveSong.musicPath!!, newMusicPath)
            }
        }
        if (result) {
            if (preSaveSong.song?.localAiChorusMusicPcmPath.isNullOrEmpty()) {
                newDubPath = ""
            } else {
                result = SaveLocalUtil.moveFile(preSaveSong.song!!.localAiChorusMusicPcmPath, newDubPath)
            }
        }
        if (result) {
            preSaveSong.pcmPath = newVocalPath
            preSaveSong.musicPath = newMusicPath
            if (preSaveSong.song != null) {
                preSaveSong.song?.localAiChorusMusicPcmPath = newDubPath
            }
        }
        return result
    }

    /**
     * Runs synchronously; any error is logged and swallowed.
     */
    fun replacePreSaveSong(song: PreSaveSong) {
        try {
            songDao.clearAll()
            songDao.insertSong(song)
        } catch (throwable: Throwable) {
            Logger.error(throwable)
        }
    }

    /**
     * Deletes the files at the fixed paths, including the mix file, which saveSong never writes.
     */
    fun cleanUpFiles() {
        val list = ArrayList<String>()
        list.add(StoragePaths.getVocalPcmPath())
        list.add(StoragePaths.getMusicAacPath())
        list.add(StoragePaths.getMixAacPath())
        list.add(StoragePaths.guidePcmPath)
        SaveLocalUtil.deleteRecordCache(list)
    }

    /**
     * Logs the event, then clears the table through asyncIO and returns at once.
     */
    fun deletePreSaveSongAsync() {
        AppLog.logLabelEvent("auto_save", "delete_pre_save_song")
        asyncIO {
            songDao.clearAll()
        }
    }

    companion object {
        private var instance: PreSaveSongRepository? = null

        fun getInstance(): PreSaveSongRepository {
            // Lazily creates the shared repository under a class lock.
            return instance ?: synchronized(PreSaveSongRepository::class.java) {
                instance ?: PreSaveSongRepository().also { instance = it }
            }
        }
    }

}
