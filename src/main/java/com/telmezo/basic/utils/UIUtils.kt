package com.telmezo.basic.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Point
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * Screen sizes and dp/sp conversions. A null context falls back to the system resources.
 */
object UIUtils {
    private fun resources(context: Context?): Resources = context?.resources ?: Resources.getSystem()

    @JvmStatic
    fun dp2px(dpValue: Float, context: Context?): Float = dpValue * resources(context).displayMetrics.density

    @JvmStatic
    fun sp2px(spValue: Float, context: Context?): Float = spValue * resources(context).displayMetrics.scaledDensity

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = resources(context).displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = resources(context).displayMetrics.heightPixels

    /**
     * The full display size including system bars; falls back to the app area without a window
     * service.
     */
    private fun realSize(context: Context?): Point {
        val point = Point(getScreenWidth(context), getScreenHeight(context))
        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        @Suppress("DEPRECATION")
        windowManager?.defaultDisplay?.getRealSize(point)
        return point
    }

    @JvmStatic
    fun getScreenRealWidth(context: Context?): Int = realSize(context).x

    @JvmStatic
    fun getScreenRealHeight(context: Context?): Int = realSize(context).y

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = getStatusBarHeight(resources(context))

    @JvmStatic
    fun getStatusBarHeight(resources: Resources): Int = dimenByName(resources, "status_bar_height")

    @JvmStatic
    fun getNavigationBarHeight(context: Context?): Int = dimenByName(resources(context), "navigation_bar_height")

    private fun dimenByName(resources: Resources, name: String): Int {
        val resId = resources.getIdentifier(name, "dimen", "android")
        return if (resId > 0) resources.getDimensionPixelSize(resId) else 0
    }

    @JvmStatic
    fun getActionBarHeight(context: Context?): Int {
        val typedValue = TypedValue()
        if (context != null && context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.resources.displayMetrics)
        }
        return 0
    }

    @JvmStatic
    fun getTextPaintHeight(paint: Paint): Float {
        val metrics = paint.fontMetrics
        return metrics.descent - metrics.ascent
    }

    /**
     * EXACTLY takes the spec size. AT_MOST takes the spec size, or the smaller of it and
     * defaultSize when limitToDefault is set. UNSPECIFIED takes defaultSize.
     */
    @JvmStatic
    fun getSizeFromMeasureSpec(defaultSize: Int, measureSpec: Int, limitToDefault: Boolean): Int {
        val size = View.MeasureSpec.getSize(measureSpec)
        return when (View.MeasureSpec.getMode(measureSpec)) {
            View.MeasureSpec.EXACTLY -> size
            View.MeasureSpec.AT_MOST -> if (limitToDefault) minOf(defaultSize, size) else size
            else -> defaultSize
        }
    }

    /** A screen at most 720 px wide. */
    @JvmStatic
    fun isSmallPixelPhone(context: Context?): Boolean = getScreenWidth(context) <= 720

    /** A screen narrower than 1080 px. */
    @JvmStatic
    fun isSmallPixelPhone2(context: Context?): Boolean = getScreenWidth(context) < 1080

    /** A screen narrower than 360 dp. */
    @JvmStatic
    fun isSmallWidthDensityPixelPhone(context: Context?): Boolean {
        val metrics = resources(context).displayMetrics
        return metrics.widthPixels / metrics.density < 360
    }

    /**
     * Margins in dp; params that are not margin params are left unchanged.
     */
    @JvmStatic
    fun setMargins(view: View, left: Float, top: Float, right: Float, bottom: Float, context: Context?) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(
            dp2px(left, context).toInt(),
            dp2px(top, context).toInt(),
            dp2px(right, context).toInt(),
            dp2px(bottom, context).toInt()
        )
        view.layoutParams = params
    }
}
