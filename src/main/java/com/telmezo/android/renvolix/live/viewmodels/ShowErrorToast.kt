/*
 * Shows the fans-club join error string as a default toast using the app-wide context, so it needs
 * no view model.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.ToastUtils

internal class ShowErrorToast {
    suspend operator fun invoke() {
        ToastUtils.toastMessageDefault(App.context, App.context.getString(R.string.join_fans_club_error_message))
    }
}
