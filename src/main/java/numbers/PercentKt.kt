package numbers

import kotlin.math.roundToInt

/** A weighted percent (progress 0..100 times its weight) rounded to a whole percent. */
fun Float.toPercent(): Int = roundToInt()
