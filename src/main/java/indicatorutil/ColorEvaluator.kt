package indicatorutil

/**
 * Colour between startColor and endColor at fraction (0..1), each ARGB channel interpolated
 * linearly, as the pager titles blend while a page scrolls in.
 */
object ColorEvaluator {
    fun evaluate(fraction: Float, startColor: Int, endColor: Int): Int {
        val f = fraction.coerceIn(0f, 1f)
        val a = ((startColor ushr 24) and 0xff) + (((endColor ushr 24) and 0xff) - ((startColor ushr 24) and 0xff)) * f
        val r = ((startColor shr 16) and 0xff) + (((endColor shr 16) and 0xff) - ((startColor shr 16) and 0xff)) * f
        val g = ((startColor shr 8) and 0xff) + (((endColor shr 8) and 0xff) - ((startColor shr 8) and 0xff)) * f
        val b = (startColor and 0xff) + ((endColor and 0xff) - (startColor and 0xff)) * f
        return (a.toInt() shl 24) or (r.toInt() shl 16) or (g.toInt() shl 8) or b.toInt()
    }
}
