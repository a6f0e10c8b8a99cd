package com.telmezo.android.renvolix.utils

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** A short snackbar on the given view (the toast fallback when notifications are off). */
object SnackbarUtils {
    fun showSnackbar(view: View, text: CharSequence?) {
        Snackbar.make(view, text ?: "", Snackbar.LENGTH_SHORT).show()
    }
}
