package tuple

/** Three values held together, in order. */
data class Tuple3<A, B, C>(val first: A, val second: B, val third: C)
