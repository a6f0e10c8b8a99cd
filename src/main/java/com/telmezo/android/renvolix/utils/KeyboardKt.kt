package com.telmezo.android.renvolix.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard from this view's window. flags go to hideSoftInputFromWindow as they are,
 * so callers pass 2 (HIDE_NOT_ALWAYS) to keep a keyboard that the user opened explicitly.
 */
fun View.hideKeyboard(flags: Int = 0) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.hideSoftInputFromWindow(windowToken, flags)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View?, flags: Int = 0) {
    view?.hideKeyboard(flags)
}

/**
 * The input method manager keeps its last focused views, which hold the destroyed activity; the
 * fields that still point into this activity are cleared.
 */
fun fixInputMethodLeak(context: android.content.Context?) {
    val imm = context?.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) ?: return
    for (name in arrayOf("mCurRootView", "mServedView", "mNextServedView")) {
        try {
            val field = imm.javaClass.getDeclaredField(name)
            field.isAccessible = true
            val view = field.get(imm) as? android.view.View ?: continue
            if (view.context === context) {
                field.set(imm, null)
            }
        } catch (e: Throwable) {
            // The field is absent on this Android version.
        }
    }
}
