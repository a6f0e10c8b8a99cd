package mathutil

import kotlin.math.roundToInt

/** Rounding under the name that some files import. */
object MathUtil {
    /** The nearest Int (halves round up). */
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()
}
