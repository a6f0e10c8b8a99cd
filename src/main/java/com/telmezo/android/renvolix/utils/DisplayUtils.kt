/*
 * Converts dp and sp values to pixels and answers questions about the screen and the lock state.
 * Every dp conversion multiplies by displayMetrics.density, taken from a passed Context or from
 * the App instance, and most conversions add 0.5 so that a later truncation to Int rounds to the
 * nearest pixel. The sp conversions use scaledDensity instead, taken from the system Resources or
 * from a Context. The many top-level wrappers, the DisplayUtils object and its type aliases only
 * forward to these core functions under the names callers use, so any change to the rounding
 * belongs in the core functions. No state is kept between calls.
 */
package com.telmezo.android.renvolix.utils

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.res.Resources
import android.hardware.display.DisplayManager
import android.os.Build
import android.view.Display
import com.telmezo.android.mini_anko.ContextServices
import com.telmezo.android.renvolix.app.App
import com.telmezo.basic.utils.UIUtils
import java.lang.ref.WeakReference

/**
 * Zero returns exactly 0, so a zero margin never becomes 0.5 px. Otherwise, at density 2.75, 10 dp
 * gives 27.5 + 0.5 = 28.0; the Float result keeps the added half.
 */
fun dpToPxWithContext(context: Context, dpValue: Float): Float {
    val scale = context.resources.displayMetrics.density
    return if (dpValue == 0f) 0f else dpValue * scale + 0.5f
}

/**
 * Same arithmetic as dpToPxWithContext for an Int value, with 0 again returning 0 rather than 0.5.
 */
fun dpIntToPxWithContext(context: Context, dpValue: Int): Float {
    val scale = context.resources.displayMetrics.density
    return if (dpValue == 0) 0f else dpValue * scale + 0.5f
}

/**
 * Truncating after adding 0.5 rounds to the nearest pixel for positive values: 3 dp at density
 * 2.625 is 7.875 + 0.5 = 8.375, giving 8. Negative values round differently because toInt
 * truncates toward zero: -3 dp gives -7.375, which becomes -7.
 */
fun Int.dpToPxIntWithContext(context: Context): Int {
    val scale = context.resources.displayMetrics.density
    return (this * scale + 0.5f).toInt()
}

/**
 * Reads density from the App instance rather than a passed Context, so it depends on
 * App.getInstance() returning the application. The arithmetic runs in Double before the result is
 * narrowed to Float.
 */
fun Double.dpDoubleToPx(): Float {
    val scale = App.getInstance().resources.displayMetrics.density
    return (this * scale + 0.5).toFloat()
}

fun Float.dpFloatToPx(): Float {
    val scale = App.getInstance().resources.displayMetrics.density
    return this * scale + 0.5f
}

/**
 * Has no zero case, so 0 dp gives 0.5f here, while dpIntToPxWithContext gives 0.
 */
fun Int.dpIntToPx(): Float {
    val scale = App.getInstance().resources.displayMetrics.density
    return this * scale + 0.5f
}

fun Double.dpDoubleToPxInt(): Int {
    val scale = App.getInstance().resources.displayMetrics.density
    return (this * scale + 0.5).toInt()
}

fun Float.dpFloatToPxInt(): Int {
    val scale = App.getInstance().resources.displayMetrics.density
    return (this * scale + 0.5f).toInt()
}

/**
 * Backs the Int.dp property and most of the Int-returning wrappers below. At density 3.0, 16 dp is
 * 48 + 0.5 = 48.5, truncated to 48.
 */
fun Int.dpIntToPxInt(): Int {
    val scale = App.getInstance().resources.displayMetrics.density
    return (this * scale + 0.5f).toInt()
}

/**
 * Rounds the real screen width down to one of three buckets: 1440 gives 1080, 800 gives 720, and
 * anything under 720, such as 480, gives 360.
 */
fun screenWidthBucket(): Int {
    val width: Int = UIUtils.getScreenRealWidth(App.getInstance())
    return when {
        width >= 1080 -> 1080
        width >= 720 -> 720
        else -> 360
    }
}


/**
 * sp转换px
 */
fun Float.spFloatToPx(): Float {
    // Uses the system Resources rather than the app's own, and returns the value with the added
    // 0.5 still in it as a Float.
    val fontScale = Resources.getSystem().displayMetrics.scaledDensity
    return this * fontScale + 0.5f
}

/**
 * sp转换px
 */
fun Int.spIntToPx(): Float {
    val fontScale = Resources.getSystem().displayMetrics.scaledDensity
    return this * fontScale + 0.5f
}

fun isTallScreen(ctx: Context): Boolean {
    // Integer form of width/height < 9/16. 1080x1920 gives 17280 < 17280, false; 1080x2340 gives
    // 17280 < 21060, true.
    return UIUtils.getScreenRealWidth(ctx) * 16 < UIUtils.getScreenRealHeight(ctx) * 9
}

/**
 * 窄屏高密度屏幕。
 */
fun isSmallDenseScreen(ctx: Context): Boolean {
    // Reads widthPixels from the context's display metrics, not the real width that isTallScreen
    // uses. Both limits must hold: 720 px at density 2.0 is false, while 720 px at density 2.75 is
    // true.
    val widthPx = ctx.resources.displayMetrics.widthPixels
    val density = ctx.resources.displayMetrics.density
    return widthPx <= 720 && density >= 2.25f
}

/**
 * 是否处于锁屏（KeyguardManager）。
 */
fun isKeyguardLocked(context: Context): Boolean {
    // An exception, or a keyguard manager that comes back null, is reported as unlocked.
    return try {
        val ref = WeakReference(context)
        val ctx = ref.get() ?: return false
        val keyguardManager = ContextServices.keyguardManager(ctx)
        keyguardManager?.isKeyguardLocked == true
    } catch (_: Exception) {
        false
    }
}

/**
 * 是否有屏幕处于亮屏状态；出错时按亮屏处理。
 */
fun isScreenOn(context: Context): Boolean {
    return try {
        // A missing display service or display list answers false, while an exception answers
        // true. With several displays, one display in STATE_ON is enough.
        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager ?: return false
        val displays = displayManager.displays ?: return false
        displays.any { it.state == Display.STATE_ON }
    } catch (_: Exception) {
        true
    }
}

/**
 * 请求解除锁屏（Android 8.0+）。
 */
fun dismissKeyguard(activity: Activity) {
    // Dismissal is requested only on API 26 and later, and only while the keyguard is locked. On
    // older versions, or on any exception, the call silently does nothing, and the null callback
    // means the outcome is never reported.
    try {
        val ref = WeakReference(activity)
        val act = ref.get() ?: return
        val keyguard = ContextServices.keyguardManager(act)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && keyguard?.isKeyguardLocked == true) {
            keyguard.requestDismissKeyguard(activity, null)
        }
    } catch (_: Exception) {
    }
}

/**
 * Unlike the other conversions, no 0.5 is added here, so 14 sp at scaledDensity 3.0 is exactly
 * 42.0.
 */
fun spToPxWithContext(context: Context, spValue: Float): Float {
    val fontScale = context.resources.displayMetrics.scaledDensity
    return spValue * fontScale
}

/**
 * The conversions above as callers also write them: with the value as argument, or on a context.
 */
@JvmName("dpIntToPxOf")
fun dpIntToPx(dpValue: Int): Float = dpValue.dpIntToPx()

@JvmName("dpIntToPxIntOf")
fun dpIntToPxInt(dpValue: Int): Int = dpValue.dpIntToPxInt()

@JvmName("dpFloatToPxOf")
fun dpFloatToPx(dpValue: Float): Float = dpValue.dpFloatToPx()

@JvmName("dpDoubleToPxIntOf")
fun dpDoubleToPxInt(dpValue: Double): Int = dpValue.dpDoubleToPxInt()

@JvmName("spIntToPxOf")
fun spIntToPx(spValue: Int): Float = spValue.spIntToPx()

fun Int.dpIntToPxFloat(): Float = dpIntToPx()

fun Int.dpToPxInt(): Int = dpIntToPxInt()

val Int.dpIntToPxInt: Int
    get() = dpIntToPxInt()

@JvmName("dpToPxOf")
fun dpToPx(context: Context, dpValue: Int): Int = dpValue.dpToPxIntWithContext(context)

@JvmName("dpIntToPxOfContext")
fun Context.dpIntToPx(dpValue: Int): Float = dpIntToPxWithContext(this, dpValue)

@JvmName("dpIntToPxWithContextOf")
fun Context.dpIntToPxWithContext(dpValue: Int): Float = dpIntToPxWithContext(this, dpValue)

@JvmName("dpToPxWithContextOf")
fun Context.dpToPxWithContext(dpValue: Float): Float = dpToPxWithContext(this, dpValue)

/**
 * dp to whole pixels through the application density, as a property or a call.
 */
val Int.dp: Int
    get() = dpIntToPxInt()

val Float.dp: Float
    get() = dpFloatToPx()

fun dp(dpValue: Int): Int = dpValue.dpIntToPxInt()

/**
 * Callers also write DisplayUtils.x(...) with the value as argument. Each member forwards to the
 * function above; an Int value gives whole pixels and a Float value gives a Float.
 */
object DisplayUtils {
    @JvmStatic
    fun dp(dpValue: Int): Int = dpValue.dpIntToPxInt()

    @JvmStatic
    fun dp2px(dpValue: Int): Int = dpValue.dpIntToPxInt()

    @JvmStatic
    fun dp2px(context: Context, dpValue: Int): Int = dpValue.dpToPxIntWithContext(context)

    @JvmStatic
    fun dpToPx(dpValue: Int): Int = dpValue.dpIntToPxInt()

    @JvmStatic
    fun dpToPx(dpValue: Float): Float = dpValue.dpFloatToPx()

    @JvmStatic
    fun dpToPx(context: Context, dpValue: Int): Int = dpValue.dpToPxIntWithContext(context)

    @JvmStatic
    fun dpToPx(context: Context, dpValue: Float): Float = dpToPxWithContext(context, dpValue)

    @JvmStatic
    fun dpToPxInt(dpValue: Int): Int = dpValue.dpIntToPxInt()

    @JvmStatic
    fun dpToPxWithContext(context: Context, dpValue: Float): Float =
        com.telmezo.android.renvolix.utils.dpToPxWithContext(context, dpValue)

    @JvmStatic
    fun dpIntToPxWithContext(context: Context, dpValue: Int): Float =
        com.telmezo.android.renvolix.utils.dpIntToPxWithContext(context, dpValue)

    @JvmStatic
    fun dpIntToPx(context: Context, dpValue: Int): Float = dpIntToPxWithContext(context, dpValue)

    @JvmStatic
    fun dpIntToPx(dpValue: Int): Float = dpValue.dpIntToPx()

    @JvmStatic
    fun dpIntToPxFloat(dpValue: Int): Float = dpValue.dpIntToPx()

    @JvmStatic
    fun dpIntToPxInt(dpValue: Int): Int = dpValue.dpIntToPxInt()

    @JvmStatic
    fun dpFloatToPx(dpValue: Float): Float = dpValue.dpFloatToPx()

    @JvmStatic
    fun dpFloatToPxInt(dpValue: Float): Int = dpValue.dpFloatToPxInt()

    @JvmStatic
    fun dpDoubleToPx(dpValue: Double): Float = dpValue.dpDoubleToPx()

    @JvmStatic
    fun dpDoubleToPxInt(dpValue: Double): Int = dpValue.dpDoubleToPxInt()

    @JvmStatic
    fun spIntToPx(spValue: Int): Float = spValue.spIntToPx()

    // Truncates spIntToPx, whose added 0.5 makes the result round to the nearest pixel: 15 sp at
    // scaledDensity 2.625 is 39.375 + 0.5 = 39.875, giving 39.
    @JvmStatic
    fun sp2px(spValue: Int): Int = spValue.spIntToPx().toInt()

    @JvmStatic
    fun spToPxWithContext(context: Context, spValue: Float): Float =
        com.telmezo.android.renvolix.utils.spToPxWithContext(context, spValue)

    @JvmStatic
    fun screenWidthBucket(): Int = com.telmezo.android.renvolix.utils.screenWidthBucket()

    @JvmStatic
    fun isTallScreen(ctx: Context): Boolean = com.telmezo.android.renvolix.utils.isTallScreen(ctx)

    @JvmStatic
    fun isKeyguardLocked(context: Context): Boolean = com.telmezo.android.renvolix.utils.isKeyguardLocked(context)

    @JvmStatic
    fun isScreenOn(context: Context): Boolean = com.telmezo.android.renvolix.utils.isScreenOn(context)

    // The inverse of isScreenOn, so a missing display service counts as off and an exception
    // counts as on.
    @JvmStatic
    fun isDisplayOff(context: Context): Boolean = !isScreenOn(context)
}

/**
 * The same helpers under the name some callers import.
 */
typealias DensityUtils2 = DisplayUtils
typealias DensityUtils = DisplayUtils

fun Context.dp2px(dpValue: Int): Int = dpValue.dpToPxIntWithContext(this)

fun Int.dp2px(): Int = dpIntToPxInt()
