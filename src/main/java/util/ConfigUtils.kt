package util

/** Comparisons of avatar config texts. */
object ConfigUtils {

    /** Whether the two config texts are the same; two nulls count as equal. */
    @JvmStatic
    fun isEqual(first: String?, second: String?): Boolean = first == second
}
