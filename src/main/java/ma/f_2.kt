package ma

/** The response cache under the short name that some files use. */
typealias f_2 = cache.CacheManager
