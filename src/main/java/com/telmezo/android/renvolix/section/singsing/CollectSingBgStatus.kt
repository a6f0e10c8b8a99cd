/*
 * Collects the shared progress flow into a SingBgStatusCollector for one background, and suspends
 * the caller until that flow completes.
 */
package com.telmezo.android.renvolix.section.singsing

import com.telmezo.android.renvolix.data.bean.SingBgResource
import com.telmezo.android.renvolix.utils.getProgressFlow

internal suspend fun collectSingBgStatus(resource: SingBgResource, model: SingBgResourceViewModel) {
    val progressFlow = getProgressFlow()
    progressFlow.collect(SingBgStatusCollector(resource, model))
}
