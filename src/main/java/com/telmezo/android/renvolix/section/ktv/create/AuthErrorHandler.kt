/*
 * Handles a failed room-creation authorization request by closing the shared loading dialog,
 * showing a network-error tip dialog and logging the error message as an analytics value.
 */
package com.telmezo.android.renvolix.section.ktv.create

import android.app.Activity
import android.content.Context
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.utils.LoadingDialog

private class AuthErrorHandler(private val context: Context): (Throwable) -> Unit{
    override fun invoke(err: Throwable) {
        LoadingDialog.dismissDialog()
        KaraTipDialog(
            context as Activity, context.getString(R.string.Tips_NetworkError),
            context.getString(R.string.KTV_TryLaterYes)
        ).show()
        // A null message is logged as the text "null", because toString is called on the nullable
        // result.
        AnalyticsTracker.logValueEvent(
            "create_live_room",
            "create_room_request_auth_fail",
            err?.message.toString()
        )
    }
}
