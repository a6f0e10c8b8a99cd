/*
 * Handles a failed cover upload by only closing the loading dialog; the error itself is ignored.
 */
package com.telmezo.android.renvolix.section.singnew.publish

import com.telmezo.android.renvolix.utils.LoadingDialog

internal object ErrorHandler : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        LoadingDialog.dismissDialog()
    }
}
