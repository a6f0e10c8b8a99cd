/*
 * Handles a failed message list fetch. It toasts the error and posts a new FamilyMessageList
 * marked by responseFail, so observers of familyMessageList still receive a value. It then logs
 * the cursor and the family id.
 */
package com.telmezo.android.renvolix.family.ui.notice

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.family.data.bean.FamilyMessageList
import com.telmezo.android.renvolix.utils.toastErrorDefault

internal class MineFamilyMsgListFailureHandler constructor(
    private val viewModel: FamilyNoticeDetailViewModel,
    private val cursor: String?
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        App.appContext.toastErrorDefault(it)
        viewModel._familyMessageList.postValue(FamilyMessageList().apply { responseFail() })
        // A null cursor, which the view model uses for a first-page load, is logged as the text
        // "null".
        AppLog.logEvent(
            FamilyFriendInviteMsgActivity.pageName, "request_family_notice_detail_fail",
            hashMapOf(
                "cursor" to cursor.toString(),
                "family_id" to viewModel.familyId.toString()
            )
        )
    }
}
