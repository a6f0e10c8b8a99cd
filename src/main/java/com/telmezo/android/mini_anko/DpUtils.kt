/*
 * Converts between dp, sp and px by multiplying or dividing by the display density or scaled
 * density of the given context's resources. Most public functions are aliases that end in dip,
 * dipFloat, px2dip or sp. Int results truncate toward zero rather than round, so the fractional
 * pixel is dropped. The top-level extensions and @JvmName functions forward to the object, so Java
 * and Kotlin callers reach the same arithmetic.
 */
package com.telmezo.android.mini_anko

import android.content.Context
import android.view.View

/**
 * Dimension conversions through the context's display metrics. Callers write them both as
 * DpUtils.x(context, value) and as extensions on a Context or View.
 */
object DpUtils {
    private fun density(context: Context) = context.resources.displayMetrics.density

    private fun scaledDensity(context: Context) = context.resources.displayMetrics.scaledDensity

    /**
     * At density 2.75, dip(context, 10) gives 27.5, which is truncated to 27. A negative input
     * also truncates toward zero.
     */
    @JvmStatic
    fun dip(context: Context, value: Int): Int = (value * density(context)).toInt()

    @JvmStatic
    fun dip(context: Context, value: Float): Int = (value * density(context)).toInt()

    @JvmStatic
    fun dipFloat(context: Context, value: Float): Float = value * density(context)

    @JvmStatic
    fun dp(context: Context, value: Int): Int = dip(context, value)

    @JvmStatic
    fun dp(context: Context, value: Float): Int = dip(context, value)

    @JvmStatic
    fun dp2px(context: Context, value: Int): Int = dip(context, value)

    @JvmStatic
    fun dp2px(context: Context, value: Float): Int = dip(context, value)

    @JvmStatic
    fun dpToPx(context: Context, value: Int): Int = dip(context, value)

    @JvmStatic
    fun dpToPx(context: Context, value: Float): Int = dip(context, value)

    @JvmStatic
    fun dpToPxF(context: Context, value: Float): Float = dipFloat(context, value)

    @JvmStatic
    fun dpToPxInt(context: Context, value: Int): Int = dip(context, value)

    @JvmStatic
    fun dpIntToPx(context: Context, value: Int): Int = dip(context, value)

    @JvmStatic
    fun dpIntToPxWithContext(context: Context, value: Int): Int = dip(context, value)

    @JvmStatic
    fun dpFloatToPx(context: Context, value: Float): Int = dip(context, value)

    /**
     * Keeps the fraction: 100 px at density 2.75 gives about 36.36 dp.
     */
    @JvmStatic
    fun px2dip(context: Context, px: Int): Float = px / density(context)

    @JvmStatic
    fun px2dp(context: Context, px: Int): Float = px2dip(context, px)

    /**
     * Truncates the px2dip result, so 100 px at density 2.75 yields 36.
     */
    @JvmStatic
    fun pxToDp(context: Context, px: Int): Int = px2dip(context, px).toInt()

    @JvmStatic
    fun toDp(context: Context, px: Int): Int = pxToDp(context, px)

    /**
     * Uses scaledDensity, which includes the user's font scale, so the result can differ from dip.
     * At density 2 and font scale 1.3, scaledDensity is 2.6 and sp(14) gives 36.
     */
    @JvmStatic
    fun sp(context: Context, value: Int): Int = (value * scaledDensity(context)).toInt()

    @JvmStatic
    fun sp(context: Context, value: Float): Int = (value * scaledDensity(context)).toInt()

    @JvmStatic
    fun sp2px(context: Context, value: Int): Int = sp(context, value)

    /**
     * Unlike sp and sp2px, this keeps the fraction: 14 at scaledDensity 2.6 returns 36.4.
     */
    @JvmStatic
    fun spToPx(context: Context, value: Int): Float = value * scaledDensity(context)

    @JvmStatic
    fun spToPx(context: Context, value: Float): Float = value * scaledDensity(context)
}

fun Context.dip(value: Int): Int = DpUtils.dip(this, value)

fun Context.dip(value: Float): Int = DpUtils.dip(this, value)

fun View.dip(value: Int): Int = context.dip(value)

fun View.dip(value: Float): Int = context.dip(value)

fun Context.dp(value: Int): Int = DpUtils.dp(this, value)

@JvmName("dpOf")
fun dp(context: Context, value: Int): Int = DpUtils.dp(context, value)

@JvmName("dpOfFloat")
fun dp(context: Context, value: Float): Int = DpUtils.dp(context, value)

fun Context.dpToPx(value: Int): Int = DpUtils.dpToPx(this, value)

@JvmName("dpToPxOf")
fun dpToPx(context: Context, value: Int): Int = DpUtils.dpToPx(context, value)

fun Context.dpIntToPxWithContext(value: Int): Int = DpUtils.dpIntToPxWithContext(this, value)

fun Context.dpIntToPx(value: Int): Int = DpUtils.dpIntToPx(this, value)
