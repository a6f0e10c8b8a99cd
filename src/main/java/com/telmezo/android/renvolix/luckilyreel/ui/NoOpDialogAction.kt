/*
 * A dialog callback taking an optional flag and the dialog; it ignores both.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import android.app.Dialog

internal object NoOpDialogAction : (Boolean?, Dialog) -> Unit {
    override fun invoke(p1: Boolean?, p2: Dialog) {}
}
