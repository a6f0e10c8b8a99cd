/*
 * Shows the gift-receiver-invalid error string as a toast through the application context, so no
 * activity is needed.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastMessageDefault

internal suspend fun showErrorToastCoroutine() {
    toastMessageDefault(
        App.context,
        App.context.getString(R.string.error_gift_receiver_invalid)
    )
}
