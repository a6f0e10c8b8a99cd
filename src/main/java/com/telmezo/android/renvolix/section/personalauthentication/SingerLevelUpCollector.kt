/*
 * Maps each singer level-up response from the repository into the view model's dialog state flow.
 */
package com.telmezo.android.renvolix.section.personalauthentication

import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SingerLevelUpCollector(val model: PersonalAuthenticationViewModel) :
    FlowCollector<SingerFirstUpResponse?> {
    override suspend fun emit(response: SingerFirstUpResponse?) {
        updateLevelUpDialog(response)
    }

    //是否给用户消息提示
    private suspend fun updateLevelUpDialog(response: SingerFirstUpResponse?) {
        val type = response?.type
        // Only types 4 and 5 show the dialog; any other type, or a null response, emits null and
        // clears it. For example, type 3 emits null.
        if (type == 4
            || type == 5
        ) {
            model._showSingLevelUpDialog.emit(response)
        } else {
            model._showSingLevelUpDialog.emit(null)
        }
    }
}
