/*
 * Wraps the search history DAO in RxJava types so that database work runs off the main thread and
 * results come back on it. Reads stream from observeAll on the computation scheduler, and each
 * write is a Completable that runs on the io scheduler.
 */
package com.telmezo.android.renvolix.data.repository

import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.SearchHistory
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchHistoryRepository {

    companion object {
        private var sInstance: SearchHistoryRepository? = null

        @get:JvmName("instanceOf")
        val instance: SearchHistoryRepository
            get() = getInstance()
        fun getInstance(): SearchHistoryRepository {
            return peekInstance() ?: run {
                synchronized(SearchHistoryRepository::class.java) {
                    peekInstance() ?: SearchHistoryRepository().also { setInstance(it) }
                }
            }
        }

        private fun peekInstance() = sInstance

        private fun setInstance(ins: SearchHistoryRepository) {
            sInstance = ins
        }
    }

    private val dao = AppDatabase.database.searchHistoryDao()

    /**
     * Emits again whenever the DAO's Flowable emits; the caller owns the subscription and must
     * dispose it.
     */
    fun getAllHistory(): Flowable<List<SearchHistory>> {
        return dao.observeAll().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
    }

    fun addHistory(history: SearchHistory): Completable {
        // fromAction defers the insert, so nothing is written until a caller subscribes, and each
        // subscription runs it again.
        return Completable.fromAction { dao.insertHistory(history) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun clearHistory(): Completable {
        return Completable.fromAction { dao.deleteAll() }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteHistories(history: List<SearchHistory>): Completable {
        return Completable.fromAction { dao.deleteHistories(history) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

}
