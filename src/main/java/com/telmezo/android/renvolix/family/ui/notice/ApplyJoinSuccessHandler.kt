/*
 * Runs after an approve-join request succeeds: it posts the list position, family id, uid and
 * status 1 to applyJoin, then sends an Approve action to the repository.
 */
package com.telmezo.android.renvolix.family.ui.notice

import familyaction.FamilyAction

internal class ApplyJoinSuccessHandler constructor(
    private val viewModel: FamilyNoticeDetailViewModel,
    private val position: Int,
    private val uid: String?
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        viewModel._applyJoin.postValue(
            FamilyManagerApplyCache(position, viewModel.familyId, uid, 1)
        )
        viewModel.repository.postAction(
            FamilyAction.Approve(viewModel.familyId?.toLong(), uid)
        )
    }
}
