/*
 * Shows a default error toast, built from the throwable, when an official-family join response
 * fails.
 */
package com.telmezo.android.renvolix.family.ui

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

object OfficialJoinErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        toastErrorDefault(App.context2, it)
    }
}
