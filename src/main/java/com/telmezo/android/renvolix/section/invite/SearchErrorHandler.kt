/*
 * Search failure callback that shows any throwable as a default error toast.
 */
package com.telmezo.android.renvolix.section.invite

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

internal object SearchErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        App.context2.toastErrorDefault(it)
    }
}
