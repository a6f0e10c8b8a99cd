/*
 * Reusable dialog callback that only dismisses the dialog it receives.
 */
package com.telmezo.android.renvolix.section.ktv.create

import com.telmezo.android.renvolix.common.dialog.PokeDialog

private object DismissDialogHandler: (PokeDialog) -> Unit {
    override fun invoke(it: PokeDialog) {
        it.dismissDialog()
    }
}
