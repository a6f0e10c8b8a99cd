package com.telmezo.android.renvolix.section.me.personal

import com.telmezo.android.renvolix.family.data.bean.FamilyUserList

/**
 * Publishes the family list data to the [PersonalViewModel.familyListLiveData] LiveData.
 * Updates ownership information if the request is a refresh.
 */
internal class FamilyListHandler(
    private val isRefresh: Boolean,
    private val viewModel: PersonalViewModel
) : (FamilyUserList?) -> Unit {
    override fun invoke(familyData: FamilyUserList?) {
        // Ownership is recomputed only on refresh when type is 1; loading more pages keeps the
        // earlier value.
        if (isRefresh && viewModel.type == 1) {
            val familyRelation = familyData?.list?.getOrNull(0)?.familyRelation
            // A null or empty list leaves the relation null, which makes this false.
            viewModel.hasOwnerFamily =
                familyRelation?.cellType == 20
        }
        viewModel.familyListLiveData.postValue(familyData)
        viewModel.familyCursor = familyData?.pagination?.nextCursorStr
    }
}
