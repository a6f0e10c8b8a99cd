package dimen

import com.telmezo.android.renvolix.utils.dpFloatToPxInt
import com.telmezo.android.renvolix.utils.dpIntToPxInt

/**
 * dp to whole pixels through the application density, the value given as Int or Float.
 */
object DimenUtils {
    @JvmStatic
    fun dp(dpValue: Int): Int = dpValue.dpIntToPxInt()

    @JvmStatic
    fun dp(dpValue: Float): Int = dpValue.dpFloatToPxInt()

    @JvmStatic
    fun dpToPx(dpValue: Int): Int = dpValue.dpIntToPxInt()

    @JvmStatic
    fun dpToPx(dpValue: Float): Int = dpValue.dpFloatToPxInt()

    @JvmStatic
    fun dpToPxInt(dpValue: Int): Int = dpValue.dpIntToPxInt()

    @JvmStatic
    fun toPx(dpValue: Float): Int = dpValue.dpFloatToPxInt()

    @JvmStatic
    fun dp2px(dpValue: Int): Int = dpValue.dpIntToPxInt()
}
