package com.ixnenex.karagame.common.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** What a closing screen lets go of: the keyboard that it held, and the focus of its views. */
object ActivityHelper {
    fun release(context: Context) {
        val activity = context as? Activity ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }

    fun clear(context: Context) {
        (context as? Activity)?.currentFocus?.clearFocus()
    }
}
