package com.telmezo.basic.view

import android.content.Context
import android.widget.Toast

/**
 * Makes the platform toast that the app's toast helpers configure and show.
 */
object ToastCompat {
    @JvmStatic
    fun makeText(context: Context, text: CharSequence, duration: Int): Toast =
        Toast.makeText(context, text, duration)
}
