package com.telmezo.android.renvolix.section.me.personal

import com.telmezo.android.renvolix.api.KaraHttpSubException
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.utils.toastErrorDefault
import errors.KaraErrorReporter

/**
 * Handles errors during the family invite network request.
 * Errors carrying a sub code (KaraHttpSubException) are passed to the error reporter
 * together with the current activity and user, while other errors fall back to a generic toast.
 */
internal class InviteErrorHandler(
    private val viewModel: PersonalViewModel
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Only sub-code errors go to the reporter; they get no generic toast here.
        if (e is KaraHttpSubException) {
            // The reporter is given the sub code, message, current activity and the view model's
            // user.
            KaraErrorReporter.instance.report(
                e.subCode,
                e.message,
                KaraBaseActivity.currentActivity(),
                viewModel.user
            )
        } else {
            // Every other error falls back to the default error toast.
            App.context2.toastErrorDefault(e)
        }
    }
}
