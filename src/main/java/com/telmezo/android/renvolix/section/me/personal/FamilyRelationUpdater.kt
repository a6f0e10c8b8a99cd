package com.telmezo.android.renvolix.section.me.personal

import familyaction.FamilyAction

/**
 * Sets the cell type of the current family relation to 1
 * and dispatches an Apply action to the family repository.
 */
internal class FamilyRelationUpdater(
    private val viewModel: PersonalViewModel,
    private val familyId: Long,
    private val uid: String
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // This changes the held object in place without posting, so observers are not notified;
        // nothing happens when there is no value.
        viewModel.familyRelationLiveData.value?.cellType = 1
        viewModel.familyRepository.dispatch(FamilyAction.Apply(familyId, uid))
    }
}
