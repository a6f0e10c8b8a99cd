package functional

/**
 * Declares no invoke of its own; only the Function members apply.
 */
interface HexFunction<in P1, in P2, in P3, in P4, in P5, in P6, R> : Function<R>
