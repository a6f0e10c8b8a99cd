package cache

/** The response cache under the name that some files import. */
typealias ResponseCache = CacheManager
