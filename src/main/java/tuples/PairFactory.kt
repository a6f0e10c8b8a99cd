package tuples

/** Makes the key-value pairs of analytics maps; pairs.PairFactory and hd.PairFactory name it too. */
object PairFactory {
    @JvmStatic
    fun <A, B> pairOf(first: A, second: B): Pair<A, B> = Pair(first, second)

    @JvmStatic
    fun <A, B> of(first: A, second: B): Pair<A, B> = pairOf(first, second)

    @JvmStatic
    fun <A, B> create(first: A, second: B): Pair<A, B> = pairOf(first, second)
}
