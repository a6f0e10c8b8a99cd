/*
 * Handles a completed family add by toasting the invite-waiting message, marking the model's
 * current relation cell, then dispatching FamilyAction.Add with the stored family ID and uid.
 */
package com.telmezo.android.renvolix.section.me.personal

import familyaction.FamilyAction
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastMessageDefault

internal class FamilyAddSuccessHandler(
    private val model: PersonalViewModel,
    private val familyId: Long,
    private val uid: String
) : (Any) -> Unit {
    override fun invoke(any: Any) {
        toastMessageDefault(
            App.context,
            App.context.getString(R.string.family_invite_waiting_for_ok)
        )
        // Skipped if the LiveData holds no value; changing the field in place does not notify
        // observers.
        model.familyRelationLiveData.value?.cellType = 10 // 邀请中
        model.familyRepository.dispatch(FamilyAction.Add(familyId, uid))
    }
}
