/*
 * Shows the fixed application_failed toast for any exception it receives, ignoring the exception's
 * details. The official-family join passes it as onError.
 */
package com.telmezo.android.renvolix.family.ui

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastResourceDefault

object JoinExceptionToastHandler : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        toastResourceDefault(App.context2, R.string.application_failed)
    }
}
