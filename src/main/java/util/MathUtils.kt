package util

/**
 * Small bounds helpers: the larger or the smaller of two values, under the names that callers use.
 */
object MathUtils {

    @JvmStatic
    fun max(a: Int, b: Int): Int = Math.max(a, b)

    @JvmStatic
    fun max(a: Float, b: Float): Float = Math.max(a, b)

    @JvmStatic
    fun min(a: Int, b: Int): Int = Math.min(a, b)

    /** [value], at most [max]. */
    @JvmStatic
    fun limit(value: Int, max: Int): Int = Math.min(value, max)

    /** How many of [count] to keep when at most [max] are kept. */
    @JvmStatic
    fun keepCount(count: Int, max: Int): Int = Math.min(count, max)

    /** [value], at least [min]. */
    @JvmStatic
    fun atLeast(value: Int, min: Int): Int = Math.max(value, min)

    @JvmStatic
    fun coerceAtLeast(value: Int, min: Int): Int = Math.max(value, min)

    @JvmStatic
    fun c(a: Int, b: Int): Int = Math.max(a, b)

    /** An interval of at least [min] ms. */
    @JvmStatic
    fun clampInterval(min: Int, interval: Int): Int = Math.max(min, interval)
}
