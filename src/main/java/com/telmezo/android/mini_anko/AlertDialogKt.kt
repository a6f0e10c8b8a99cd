/*
 * Builds an alert dialog for a Context without showing it. The title is set only when given, then
 * the message, then the optional block can add buttons. The caller then calls show().
 */
package com.telmezo.android.mini_anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

inline fun Context.alert(message: CharSequence, title: CharSequence? = null, noinline dialogBuilder: (DialogBuilder<DialogInterface>.() -> Unit)? = null): DialogBuilder<AlertDialog> {
    val builder = AndroidDialogBuilder(this)
    if (title != null)
        builder.setTitle(title)
    builder.setMessage(message)
    dialogBuilder?.invoke(builder)
    return builder
}
