package functional

import functionbase.FunctionDelegate

/**
 * Declares no invoke of its own; only the FunctionDelegate members apply.
 */
interface HexFunction<in P1, in P2, in P3, in P4, in P5, in P6, R> : FunctionDelegate<R>
