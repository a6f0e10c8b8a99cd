/*
 * Error callback that ignores the throwable and only dismisses the shared loading dialog.
 */
package com.telmezo.android.renvolix.section.sing

import com.telmezo.android.renvolix.utils.LoadingDialog

internal object CacheClearOnError : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        LoadingDialog.dismissDialog()
    }
}
