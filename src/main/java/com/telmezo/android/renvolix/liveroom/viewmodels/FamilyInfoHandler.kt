/*
 * Copies a fetched FamilyInfo into the view model's room repository, refreshes room state, then
 * hands the family to an optional success callback.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.data.bean.FamilyInfo

internal class FamilyInfoHandler(private val viewModel: LiveRoomViewModel, private val success: ((family: Family) -> Unit)?) :
    (FamilyInfo) -> Unit {
    override fun invoke(familyInfo: FamilyInfo) {
        viewModel.roomRepository.setFamily(familyInfo.family)
        viewModel.roomRepository.setFamilyRelation(familyInfo.familyRelation)
        // Room state is recomputed after family and relation are stored, labelled request_family.
        viewModel.roomRepository.updateRoomState(
            viewModel.isNormalRoom(),
            viewModel.hasEnterRoom,
            "request_family"
        )
        // A null unread count is stored as 0.
        viewModel.roomRepository.setUnreadApplyCount(familyInfo.unreadApplyCount ?: 0)
        viewModel.roomRepository.setCanApply(familyInfo.canApply)
        // success runs only for a non-null family and a non-null callback.
        familyInfo.family?.let { success?.invoke(it) }
    }


}
