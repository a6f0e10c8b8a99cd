/*
 * Handles a failed join application. A KaraHttpSubException's sub-code and message go to
 * KaraErrorReporter, together with the current activity and the view model's creator. Any other
 * throwable becomes a default error toast.
 */
package com.telmezo.android.renvolix.family.ui

import com.telmezo.android.renvolix.api.KaraHttpSubException
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.utils.toastErrorDefault
import familyerror.KaraErrorReporter

class ApplyErrorHandler(
    private val model: FamilyApplyJoinViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (it is KaraHttpSubException) {
            KaraErrorReporter.handleSubCodeError(
                it.subCode,
                it.message,
                KaraBaseActivity.currentActivity(),
                model.creator
            )
        } else {
            toastErrorDefault(App.context2, it)
        }
    }
}
