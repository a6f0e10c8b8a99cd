/*
 * Reacts to any exception by toasting the same fixed invite tip resource as ExceptionStringToast.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastResourceDefault

object ExceptionStringToastDuplicate : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        // The exception's type and message are ignored.
        toastResourceDefault(App.b(), R.string.live_room_request_invite_toast_tip_text)
    }
}
