package pa

/** The cache strategies under the name that some files import. */
typealias CacheStrategies = cachestrategy.CacheStrategies
