/*
 * Runs after a reject-join request succeeds: it posts the list position, family id, uid and status
 * 0 to rejectJoin, then sends a Reject action to the repository.
 */
package com.telmezo.android.renvolix.family.ui.notice

import familyaction.FamilyAction

internal class RejectJoinSuccessHandler constructor(
    private val viewModel: FamilyNoticeDetailViewModel,
    private val position: Int,
    private val uid: String?
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        viewModel._rejectJoin.postValue(
            FamilyManagerApplyCache(position, viewModel.familyId, uid, 0)
        )
        viewModel.repository.postAction(
            FamilyAction.Reject(viewModel.familyId?.toLong(), uid)
        )
    }
}
