package util

/**
 * Rounding for the pixel sizes that the keyboard helpers compute, under the name they import.
 */
object AiGiftManager {

    @JvmStatic
    fun round(value: Number): Int = Math.round(value.toFloat())
}
