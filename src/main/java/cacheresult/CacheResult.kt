package cacheresult

/** A cache result under the name that some files import. */
typealias CacheResult<T> = cache.CacheResult<T>
