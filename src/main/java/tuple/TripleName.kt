package tuple

/** The name some files import for Kotlin's Triple (their callers build kotlin.Triple). */
typealias Triple<A, B, C> = kotlin.Triple<A, B, C>
