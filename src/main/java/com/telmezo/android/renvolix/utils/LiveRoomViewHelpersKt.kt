package com.telmezo.android.renvolix.utils

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.app.App

// View, text and click helpers under the names that the live-room screens use; most join helpers of
// this package.

fun View?.removeFromParent() = ViewUtils.removeFromParent(this)

fun View?.makeVisible() = setVisible()

fun View?.makeGone() = setGone()

fun View?.show() = setVisible()

/** A click inside the default window (800 ms) of the last one is dropped. */
fun isFastClick(): Boolean = isWithinDuration()

fun isThrottled(): Boolean = isWithinDuration()

/** Runs block unless it ran less than the default window (800 ms) ago. */
fun View.invokeIfNotThrottled(block: () -> Unit) {
    if (!isWithinDuration()) block()
}

/** Sets a click listener that drops clicks inside interval ms of the last one. */
fun View.clickWithThrottle(interval: Long = 800, block: () -> Unit) {
    setOnClickListener {
        if (!isWithinDuration(interval)) block()
    }
}

/** Shows or hides the view with a short fade; hidden it keeps its place (invisible). */
fun View.setVisibleAnimated(visible: Boolean, duration: Long = 200) {
    animate().cancel()
    if (visible) {
        if (visibility != View.VISIBLE) {
            alpha = 0f
            visibility = View.VISIBLE
        }
        animate().alpha(1f).setDuration(duration).start()
    } else if (visibility == View.VISIBLE) {
        animate().alpha(0f).setDuration(duration).withEndAction {
            visibility = View.INVISIBLE
            alpha = 1f
        }.start()
    }
}

fun View.setFadeVisible(visible: Boolean) = setVisibleAnimated(visible)

/** Full opacity when enabled, half when not. */
fun View.setEnabledAlpha(enabled: Boolean) {
    alpha = if (enabled) 1f else 0.5f
}

fun String.showLongToast() = App.appContext().toast(this, Toast.LENGTH_LONG)

/** The number in the string, or 0 when it holds none. */
fun String?.toSafeInt(): Int = this?.trim()?.toIntOrNull() ?: 0

/** The text with its <em> spans in the given colour resource. */
fun formatDisplayText(text: String?, colorRes: Int): CharSequence = toColoredHtmlTextStyled(text, colorRes)

fun setHighlightText(text: String?, colorRes: Int): CharSequence = toColoredHtmlTextStyled(text, colorRes)

fun formatDesc(text: String?, colorRes: Int): CharSequence = toColoredHtmlTextStyled(text, colorRes)

fun String?.buildDisplayText(colorRes: Int): CharSequence = toColoredHtmlTextStyled(this, colorRes)

/** Followed (1) or mutual (3). */
fun Int?.isFollowRelation(): Boolean = this == 1 || this == 3

fun Context?.toFragmentActivity(): FragmentActivity? = findFragmentActivity()

/** Removes the fragment, allowing state loss; nothing happens once the activity is going away. */
fun FragmentActivity.removeFragmentSafely(fragment: Fragment) {
    if (isFinishing || isDestroyed) return
    supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
}

@JvmName("toastFragmentResourceOf")
fun toastFragmentResource(fragment: Fragment, resId: Int) = fragment.toastFragmentResource(resId)
