/*
 * Handles a completed family removal by logging a "family"/"remove" event with refer "profile",
 * resetting the model's relation cell type to 0, then dispatching FamilyAction.Remove for the
 * stored IDs.
 */
package com.telmezo.android.renvolix.section.me.personal

import familyaction.FamilyAction
import com.telmezo.android.renvolix.common.log.AppLog

internal class FamilyRemoveSuccessHandler(
    private val model: PersonalViewModel,
    private val familyId: Long,
    private val uid: String
) : (Any) -> Unit {
    override fun invoke(any: Any) {
        AppLog.logEvent(
            "family",
            "remove",
            hashMapOf<String, String>().also {
                it["family_id"] = familyId.toString()
                it["uid"] = uid
                it["refer"] = "profile"
            }
        )
        // Skipped when the LiveData holds no value; mutating the field does not notify observers.
        model.familyRelationLiveData.value?.cellType = 0
        model.familyRepository.dispatch(FamilyAction.Remove(familyId, uid))
    }
}
