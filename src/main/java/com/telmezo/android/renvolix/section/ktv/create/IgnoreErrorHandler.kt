/*
 * Error callback that closes the shared loading dialog and otherwise discards the error.
 */
package com.telmezo.android.renvolix.section.ktv.create

import com.telmezo.android.renvolix.utils.LoadingDialog

private object IgnoreErrorHandler: (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        LoadingDialog.dismissDialog()  /* ignore error */
    }
}
