/*
 * Exposes the monitor-data table as cold RxJava sources that set no scheduler, so each call runs
 * on whatever thread subscribes. Instances come from a lazily created companion instance that is
 * created under a lock.
 */
package com.telmezo.android.renvolix.data.repository

import com.telmezo.android.renvolix.common.network.monitor.MonitorData
import com.telmezo.android.renvolix.data.AppDatabase
import io.reactivex.Completable
import io.reactivex.Observable

class MonitorDataRepository {
    private val dao = AppDatabase.getInstance().monitorDataDao()
    fun insertAll(data: List<MonitorData>): Completable {
        return Completable.fromAction {
            // An empty list makes no DAO call, and the Completable still completes.
            if (data.isNotEmpty()) {
                dao.insertAll(data)
            }
        }
    }

    fun getAll(): Observable<List<MonitorData>> {
        // The query is deferred until subscription. It then emits one list and completes.
        return Observable.fromCallable { dao.getAll() }
    }

    fun deleteAll(): Completable {
        return Completable.fromAction { dao.deleteAll() }
    }

    companion object {
        private var sInstance: MonitorDataRepository? = null

        /**
         * Renames the getter to instanceOf so Java does not see it as a second getInstance().
         */
        @get:JvmName("instanceOf")
        val instance: MonitorDataRepository
            get() = getInstance()
        fun getInstance(): MonitorDataRepository {
            val ins = sInstance
            return if (ins == null) {
                synchronized(MonitorDataRepository::class.java) { sInstance ?: MonitorDataRepository().also { sInstance = it } }
            } else {
                ins
            }
        }
    }
}
