package indicatorutil

import android.content.Context

/** Dp to pixels and the screen width, for the indicator and marquee views; display.DpConverter and hf.DpConverter name it too. */
object DpConverter {
    @JvmStatic
    fun dip2px(context: Context, dpValue: Double): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5).toInt()

    @JvmStatic
    fun dpToPx(context: Context, dpValue: Double): Int = dip2px(context, dpValue)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenWidth(context: Context): Int = getScreenWidth(context)
}
