/*
 * Completes a successful official-family join. It shows FamilyApplySuccessDialog with the returned
 * family and relation, and posts FamilyJoinedEvent on the event bus. It then logs the apply and
 * join analytics events and posts a FamilyApplyRequest action with the family id to the
 * repository.
 */
package com.telmezo.android.renvolix.family.ui

import android.content.Context
import com.telmezo.android.renvolix.family.data.bean.FamilyAddResponse
import com.telmezo.android.renvolix.family.dialog.FamilyApplySuccessDialog
import app.eventbus.EventBusHelper
import familyaction.FamilyAction
import familyevent.FamilyJoinedEvent

class OfficialJoinSuccessHandler(
    private val context: Context,
    private val model: FamilyApplyJoinViewModel,
    private val refer: String?,
    private val familyId: Long?
) : (FamilyAddResponse) -> Unit {
    override fun invoke(it: FamilyAddResponse) {
        FamilyApplySuccessDialog(
            context,
            it.family,
            it.familyRelation
        ).show()
        EventBusHelper.post(FamilyJoinedEvent())
        model.applyJoinOfficialFamilySuccessApplogEvent(refer)
        model.repository.postAction(FamilyAction.FamilyApplyRequest(familyId))
    }
}
