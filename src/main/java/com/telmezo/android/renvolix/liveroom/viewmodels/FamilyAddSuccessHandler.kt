/*
 * On a successful family-add response, posts it to the view model's dialog LiveData, broadcasts
 * FamilyJoinedEvent, logs the apply with refer, then sends a FamilyApplyRequest to the family
 * repository.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import app.eventbus.EventBusHelper
import familyaction.FamilyAction
import familyevent.FamilyJoinedEvent
import com.telmezo.android.renvolix.family.data.bean.FamilyAddResponse
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog

class FamilyAddSuccessHandler(
    private val viewModel: LiveRoomViewModel,
    private val refer: String,
    private val familyId: Long?,
) : (FamilyAddResponse) -> Unit {
    override fun invoke(data: FamilyAddResponse) {
        viewModel.showFamilyApplySuccessDialog.postValue(data)
        EventBusHelper.post(FamilyJoinedEvent())

        LiveRoomLog.logFamilyApply(refer)
        // familyId may be null and is passed on unchanged.
        viewModel.familyRepository.postAction(FamilyAction.FamilyApplyRequest(familyId))
    }
}
