/*
 * Shows a failed family-add call as an error toast through the app context.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

object FamilyAddErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        App.context.toastErrorDefault(error)
    }
}
