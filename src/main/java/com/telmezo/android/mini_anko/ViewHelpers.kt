/*
 * Provides null-tolerant and alias helpers for text color, hint, background, padding, margins,
 * RelativeLayout rules and system services, each forwarding to the matching View or TextView call.
 * Size conversions taking a context go through DpUtils. The forms that take a nullable view do
 * nothing when it is null, and the objects with @JvmStatic give Java callers static entry points
 * for the same operations.
 */
package com.telmezo.android.mini_anko

import android.app.KeyguardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/*
 * View, size and service helpers under the top-level names that callers import.
 */

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT

const val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

fun setTextColor(view: TextView?, color: Int) {
    view?.setTextColor(color)
}

/** The same, as an extension for the callers that import it under another name. */
@JvmName("setTextColorOf")
fun TextView?.setTextColor(color: Int) {
    this?.setTextColor(color)
}

/**
 * Resolves to TextView's own setTextColor, because a member function wins over the nullable
 * extension above.
 */
fun TextView.setTextColorInt(color: Int) = setTextColor(color)

fun TextView.applyTextColor(color: Int) = setTextColor(color)

fun TextView.setHintRes(stringRes: Int) = setHint(stringRes)

fun TextView.setHintColor(color: Int) = setHintTextColor(color)

/**
 * Write-only: the getter carries an error-level deprecation, so any read fails to compile. The
 * setter treats the value as a string resource id through setText(int).
 */
var TextView.textResource: Int
    @Deprecated("write only", level = DeprecationLevel.ERROR)
    get() = throw UnsupportedOperationException()
    set(value) = setText(value)

/**
 * Takes a color resource id and resolves it against the view's context, whereas setBackgroundColor
 * takes a color value.
 */
fun View.setBackgroundColorRes(colorRes: Int) = setBackgroundColor(ContextCompat.getColor(context, colorRes))

fun setBackgroundColor(view: View?, color: Int) {
    view?.setBackgroundColor(color)
}

fun View.setBackgroundColorValue(color: Int) = setBackgroundColor(color)

fun View.applyBackgroundColor(color: Int) = setBackgroundColor(color)

/**
 * Reads and writes View.background, the same property that the other background helpers below
 * assign.
 */
var View.backgroundDrawable: Drawable?
    get() = background
    set(value) {
        background = value
    }

fun View.setBackgroundCompat(drawable: Drawable?) {
    background = drawable
}

fun View.setBackgroundDrawableCompat(drawable: Drawable?) {
    background = drawable
}

fun View.setStrokeDrawable(drawable: Drawable?) {
    background = drawable
}

fun setBackground(view: View?, drawable: Drawable?) {
    view?.background = drawable
}

/**
 * Changes only the top padding and keeps the current left, right and bottom values.
 */
fun View.setPaddingTop(top: Int) = setPadding(paddingLeft, top, paddingRight, paddingBottom)

/**
 * Adds the BELOW rule with view.id as the anchor, so the view needs its id assigned before this
 * runs. The rule stores the id, not the view.
 */
fun RelativeLayout.LayoutParams.below(view: View) = addRule(RelativeLayout.BELOW, view.id)

object ViewBackgroundHelper {

    @JvmStatic
    fun setBackground(view: View?, drawable: Drawable?) {
        view?.background = drawable
    }

    @JvmStatic
    fun setBackgroundDrawable(view: View?, drawable: Drawable?) = setBackground(view, drawable)

    @JvmStatic
    fun applyBackground(view: View?, drawable: Drawable?) = setBackground(view, drawable)

    @JvmStatic
    fun setBottomPadding(view: View, bottom: Int) =
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)

    /** Sets the top margin of a view whose layout params have margins. */
    @JvmStatic
    fun setTopMargin(view: View, top: Int) {
        // Returns without change when the layout params are null or carry no margins.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = top
        // Reassigns the params rather than only mutating topMargin, so that setLayoutParams makes
        // the view request a new layout.
        view.layoutParams = params
    }
}

object ViewPaddingHelper {

    @JvmStatic
    fun setTopPadding(view: View, top: Int) = view.setPaddingTop(top)
}

object TextViewExtensions {

    @JvmStatic
    fun setTextColor(view: TextView?, color: Int) {
        view?.setTextColor(color)
    }
}

object ContextServices {

    @JvmStatic
    fun keyguardManager(context: Context): KeyguardManager =
        context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

    @JvmStatic
    fun getPowerManager(context: Context): PowerManager =
        context.getSystemService(Context.POWER_SERVICE) as PowerManager
}

fun Context.dp2px(value: Int): Int = DpUtils.dp2px(this, value)

/**
 * Converts to whole pixels first and then to Float, so the result has no fraction: 10 at density
 * 2.75 gives 27.0, not 27.5.
 */
fun Context.dpToPxValue(value: Int): Float = DpUtils.dp2px(this, value).toFloat()

fun Context.px2dp(px: Int): Float = DpUtils.px2dp(this, px)

fun Context.px2dip(px: Int): Float = DpUtils.px2dip(this, px)

/**
 * Performs the same px-to-dp division as px2dip and keeps the fraction.
 */
fun Context.d2p(px: Int): Float = DpUtils.px2dip(this, px)

/**
 * Returns Float, while DpUtils.toDp of the same name truncates to Int.
 */
fun Context.toDp(px: Int): Float = DpUtils.px2dip(this, px)

/**
 * Returns whole pixels based on scaledDensity, truncating like DpUtils.sp.
 */
fun Context.spf(value: Int): Int = DpUtils.sp(this, value)

fun sp(context: Context, value: Int): Int = DpUtils.sp(context, value)
