package ma

/** The response cache under the name that some files import. */
typealias CacheManager = cache.CacheManager
