package cachestrategy

import cache.CacheManager
import cache.CacheResult
import cache.CacheStrategy
import io.reactivex.Observable
import java.lang.reflect.Type

/**
 * The strategies that callers hand to [CacheManager]'s transformers.
 */
object CacheStrategies {

    /** The network's answer alone, not stored. */
    @JvmStatic
    fun onlyRemote(): CacheStrategy<Any?> = strategy { cache, key, type, remote ->
        remote(cache, key, type, remote, false)
    }

    /** The network's answer alone, stored. */
    @JvmStatic
    fun <T> remote(): CacheStrategy<T> = strategy { cache, key, type, remote ->
        remote(cache, key, type, remote, true)
    }

    /** The network's answer, stored; the cache is not read. */
    @JvmStatic
    fun refresh(): CacheStrategy<Any?> = remote()

    /** The network's answer, stored; the stored value when the network fails. */
    @JvmStatic
    fun networkFirst(): CacheStrategy<Any?> = strategy { cache, key, type, remote ->
        remote(cache, key, type, remote, true).onErrorResumeNext { error: Throwable ->
            cached(cache, key, type, Long.MAX_VALUE).switchIfEmpty(Observable.error(error))
        }
    }

    /** The stored value when there is one, else the network's answer, stored. */
    @JvmStatic
    fun cacheFirst(): CacheStrategy<Any?> = firstCacheTimeout(Long.MAX_VALUE)

    /** The stored value when it is younger than [timeout] ms, else the network's answer, stored. */
    @JvmStatic
    fun firstCacheTimeout(timeout: Long): CacheStrategy<Any?> = strategy { cache, key, type, remote ->
        cached(cache, key, type, timeout).switchIfEmpty(remote(cache, key, type, remote, true))
    }

    @JvmStatic
    fun cacheTimeout(timeout: Long): CacheStrategy<Any?> = firstCacheTimeout(timeout)

    /**
     * The stored value first, then the network's answer, stored. A network failure after a
     * stored value was delivered ends the stream quietly.
     */
    @JvmStatic
    fun cacheAndRemoteOnce(): CacheStrategy<Any?> = strategy { cache, key, type, remote ->
        Observable.defer {
            val stored = cache.load<Any?>(key, type)
            val fromRemote = remote(cache, key, type, remote, true)
            if (stored == null) fromRemote
            else Observable.just(stored).concatWith(fromRemote.onErrorResumeNext(Observable.empty()))
        }
    }

    /**
     * The stored value first, then the network's answer, stored, delivered only when it differs
     * from the stored one. A stored value younger than [timeout] ms is not fetched again.
     */
    @JvmStatic
    fun <T> cacheAndRemoteDistinct(timeout: Long): CacheStrategy<T> = strategy { cache, key, type, remote ->
        Observable.defer {
            val stored = cache.load<Any?>(key, type)
            if (stored == null) {
                remote(cache, key, type, remote, true)
            } else if (System.currentTimeMillis() - stored.time < timeout) {
                Observable.just(stored)
            } else {
                val storedBytes = cache.serialize(stored.data)
                Observable.just(stored).concatWith(
                    remote(cache, key, type, remote, true)
                        .filter { !storedBytes.contentEquals(cache.serialize(it.data)) }
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> strategy(
        block: (CacheManager, String, Type, Observable<Any?>) -> Observable<CacheResult<Any?>>
    ): CacheStrategy<T> = object : CacheStrategy<T> {
        override fun <R> execute(cache: CacheManager, key: String, type: Type, remote: Observable<R>): Observable<CacheResult<R>> =
            block(cache, key, type, remote as Observable<Any?>) as Observable<CacheResult<R>>
    }

    private fun remote(cache: CacheManager, key: String, type: Type, remote: Observable<Any?>, store: Boolean): Observable<CacheResult<Any?>> =
        remote.map { data ->
            if (store) cache.write(key, data)
            CacheResult(CacheResult.Source.REMOTE, key, data, System.currentTimeMillis())
        }

    private fun cached(cache: CacheManager, key: String, type: Type, timeout: Long): Observable<CacheResult<Any?>> =
        Observable.defer {
            val stored = cache.load<Any?>(key, type)
            if (stored != null && System.currentTimeMillis() - stored.time < timeout) Observable.just(stored)
            else Observable.empty()
        }
}
