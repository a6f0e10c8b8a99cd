/*
 * Shows or hides the soft keyboard for an edit text through the input method service.
 */
package com.ixnenex.karagame.common.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardHelper {
    @JvmStatic
    fun showKeyboard(context: Context, editText: EditText) {
        inputMethods(context).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(context: Context, editText: EditText) {
        // Hiding goes through the field's window token, so the field must be attached to a window.
        inputMethods(context).hideSoftInputFromWindow(editText.windowToken, 0)
    }

    private fun inputMethods(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
