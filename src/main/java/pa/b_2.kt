package pa

/** The cache strategies under the short name that some files use. */
typealias b_2 = cachestrategy.CacheStrategies
