/*
 * Forwards each singer first-up response, null included, straight to the view model's sing level
 * guide dialog flow.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import kotlinx.coroutines.flow.FlowCollector

class SingLevelGuideCollector(private val model: PlaybackViewModel) : FlowCollector<SingerFirstUpResponse?> {
    override suspend fun emit(value: SingerFirstUpResponse?) {
        model._showSingLevelGuideDialog.emit(value)
    }

}
