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
