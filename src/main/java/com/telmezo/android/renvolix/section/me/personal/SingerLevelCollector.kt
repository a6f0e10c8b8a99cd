/*
 * Forwards each SingerFirstUpResponse it collects into the view model's _showSingLevelGuideDialog
 * through that member's suspending emit.
 */
package com.telmezo.android.renvolix.section.me.personal

import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SingerLevelCollector(private val model: PersonalViewModel) : FlowCollector<SingerFirstUpResponse> {
    override suspend fun emit(value: SingerFirstUpResponse) {
        model._showSingLevelGuideDialog.emit(value)
    }
}
