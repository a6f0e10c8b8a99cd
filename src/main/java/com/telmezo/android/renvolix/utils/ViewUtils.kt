package com.telmezo.android.renvolix.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window

/**
 * View helpers that callers write as ViewUtils.x(view, ...): visibility, the soft keyboard and the
 * system bars.
 */
object ViewUtils {
    /** Shown when visible, otherwise gone. */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setShown(view: View?, shown: Boolean) = setVisible(view, shown)

    @JvmStatic
    fun hide(view: View?) = setVisible(view, false)

    @JvmStatic
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    /** Focuses the view and asks for the soft keyboard on it. */
    @JvmStatic
    fun showKeyboard(view: View?) {
        view.showKeyboard()
    }

    @JvmStatic
    fun hideKeyboard(view: View?) {
        view?.hideKeyboard()
    }

    /** Hides the keyboard from the focused view of the activity, else from the given view. */
    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View?) {
        (activity.currentFocus ?: view)?.hideKeyboard()
    }

    /** Hides the navigation bar until the user swipes it back. */
    @JvmStatic
    fun hideBottomBar(window: Window) {
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /** Hides the status and navigation bars until the user swipes them back. */
    @JvmStatic
    fun hideSystemUi(window: Window) {
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /** Moves the view down by the status bar height, so it stays clear of the bar. */
    @JvmStatic
    fun adjustTopInset(context: Context, view: View?) {
        view ?: return
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        val inset = if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        view.setPadding(view.paddingLeft, view.paddingTop + inset, view.paddingRight, view.paddingBottom)
    }
}
