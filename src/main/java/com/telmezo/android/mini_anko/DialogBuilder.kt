/*
 * Declares the dialog-building contract returned by alert(). Positive and negative buttons are
 * given by literal text or string resource, each with a callback that receives the dialog. show()
 * returns the concrete dialog type.
 */
package com.telmezo.android.mini_anko

import android.annotation.SuppressLint
import android.content.DialogInterface
import androidx.annotation.StringRes

@SuppressLint("SupportAnnotationUsage")
interface DialogBuilder<out D: DialogInterface> {
    fun positiveButton(buttonText: String, onClicked: (DialogInterface) -> Unit)

    fun positiveButtonRes(@StringRes buttonTextRes: Int, onClicked: (DialogInterface) -> Unit)

    fun negativeButton(buttonText: String, onClicked: (DialogInterface) -> Unit)

    fun negativeButtonRes(@StringRes buttonTextRes: Int, onClicked: (DialogInterface) -> Unit)

    fun show(): D
}
