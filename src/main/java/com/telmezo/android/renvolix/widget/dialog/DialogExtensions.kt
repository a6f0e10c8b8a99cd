package com.telmezo.android.renvolix.widget.dialog

import android.app.Dialog
import androidx.lifecycle.LifecycleOwner
import com.telmezo.android.renvolix.app.App

// Dismisses the dialog when the given owner (or the dialog's own context) is destroyed.
fun Dialog.bindToLifecycle(lifecycle: LifecycleOwner? = null): Dialog {
    val observer = DialogLifecycleObserver(::dismiss)
    (lifecycle ?: (context as? LifecycleOwner)
    ?: if (App.isDebug()) {
        // Debug builds fail fast. Release builds skip binding, and the dialog is returned without
        // an observer.
        error("DialogLifecycle: $context is not a LifecycleOwner.")
    } else null)
            ?.let {
                it.lifecycle.addObserver(observer)
            }

    return this
}
