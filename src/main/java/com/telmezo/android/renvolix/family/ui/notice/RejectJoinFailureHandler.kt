/*
 * Reports a failed reject-join request: it toasts the error and logs request_reject_join_fail with
 * the applicant uid, the current family id and the message id, and it posts nothing to rejectJoin.
 */
package com.telmezo.android.renvolix.family.ui.notice

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.utils.toastErrorDefault

internal class RejectJoinFailureHandler constructor(
    private val uid: String?,
    private val viewModel: FamilyNoticeDetailViewModel,
    private val msgId: Long?
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        App.appContext.toastErrorDefault(it)
        // toString writes a null uid, familyId or msgId as the text "null".
        AppLog.logEvent(
            FamilyFriendInviteMsgActivity.pageName, "request_reject_join_fail",
            hashMapOf(
                "uid" to uid.toString(),
                "familyId" to viewModel.familyId.toString(), "msg_id" to msgId.toString()
            )
        )
    }
}
