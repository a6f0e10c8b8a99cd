package cache

import io.reactivex.Observable
import java.lang.reflect.Type

/**
 * How a [CacheManager] combines its stored value for a key with the network's: which it
 * delivers, in what order, and whether the network's answer is stored. T is the data type that a
 * caller names for the strategy; it takes no part in the work.
 */
interface CacheStrategy<out T> {

    fun <R> execute(cache: CacheManager, key: String, type: Type, remote: Observable<R>): Observable<CacheResult<R>>
}
