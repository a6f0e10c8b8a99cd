/*
 * Shows an error toast for the Throwable through the application context, without needing an
 * attached fragment.
 */
package com.telmezo.android.renvolix.sudgame.ui

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

private val ShowErrorToast: (Throwable) -> Unit = {
    App.appContext().toastErrorDefault(it)
}
