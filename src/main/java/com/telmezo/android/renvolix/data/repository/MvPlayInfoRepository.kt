/*
 * Wraps the play-info DAO with a fire-and-forget deletion on the IO scheduler and a deferred count
 * query returned as a Single. There is a single instance, created lazily with double-checked
 * locking in getInstance.
 */
package com.telmezo.android.renvolix.data.repository

import com.telmezo.android.renvolix.data.AppDatabase
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MvPlayInfoRepository {
    private val dao = AppDatabase.getInstance().mvPlayInfoDao2()
    fun deleteBefore(time: Long) {
        // Subscribed immediately and the Disposable is dropped, so the caller cannot wait for or
        // cancel the deletion.
        Completable.fromAction {
            dao.deleteBefore(time)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
    }

    fun findPlayTime(mvUid: String, time: Long): Single<Long> {
        // countPlays runs only when the Single is subscribed, on the subscriber's thread.
        return Single.fromCallable { dao.countPlays(mvUid,time) }
    }

    companion object {
        private var instance: MvPlayInfoRepository? = null
        fun getInstance(): MvPlayInfoRepository {
            val ins = instance
            return if (ins == null) {
                synchronized(MvPlayInfoRepository::class.java) { instance ?: MvPlayInfoRepository().also { instance = it } }
            } else {
                ins
            }
        }
    }
}
