/*
 * Error callback for family invites: a KaraHttpSubException goes to KaraErrorReporter with its
 * sub-code, message, the current activity and the invited user, and any other throwable is shown
 * as a default error toast.
 */
package com.telmezo.android.renvolix.section.invite

import com.telmezo.android.renvolix.api.KaraHttpSubException
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.toastErrorDefault
import errors.KaraErrorReporter

internal class InviteErrorHandler(private val user: User) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (it is KaraHttpSubException)
            KaraErrorReporter.report(
                it.subCode,
                it.message,
                KaraBaseActivity.currentActivity(),
                user
            )
        else
            App.context2.toastErrorDefault(it)
    }
}
