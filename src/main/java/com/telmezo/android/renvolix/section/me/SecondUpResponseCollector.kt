/*
 * Shows one of two profile dialogs for each non-null SingerFirstUpResponse the flow emits.
 * Responses with type 4 or 5 open PersonalLevelUpDialog, and any other type, for example 3, opens
 * PersonalSingLevelGuideDialog. Both dialogs get listeners that do nothing on dismiss, so closing
 * them starts no further work.
 */
package com.telmezo.android.renvolix.section.me

import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import com.telmezo.android.renvolix.section.personalauthentication.PersonalLevelUpDialog
import com.telmezo.android.renvolix.section.personalauthentication.PersonalSingLevelGuideDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

    internal class SecondUpResponseCollector(
        private val coroutineScope: CoroutineScope,
        private val profileActivity: ProfileActivity
    ) : FlowCollector<SingerFirstUpResponse?> {
        override suspend fun emit(value: SingerFirstUpResponse?) {
            // A null emission shows no dialog.
            value?.also { response ->
                if (response.type != 5 && response.type != 4) {
                    PersonalSingLevelGuideDialog.show(
                        activity = profileActivity,
                        data = response,
                        listener = SingLevelGuideDismissListener()
                    )
                } else {
                    // Reached only when the type is 4 or 5.
                    PersonalLevelUpDialog.show(
                        activity = profileActivity,
                        data = response,
                        listener = LevelUpDismissListener()
                    )
                }
            }
        }
    }
