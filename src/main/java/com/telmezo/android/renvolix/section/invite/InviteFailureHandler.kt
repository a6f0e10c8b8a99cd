/*
 * Error callback for member-share invites: every failure shows a default error toast, and a
 * KaraHttpException with code 60101 also logs an invite_full_toast analytics event first.
 */
package com.telmezo.android.renvolix.section.invite

import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.utils.toastErrorDefault

internal object InviteFailureHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (e is KaraHttpException && e.code == 60101) {
            AnalyticsTracker.logSimpleEvent("vip", "invite_full_toast")
        }
        App.context2.toastErrorDefault(e)
    }
}
