/*
 * When run as a coroutine block, sets the view model's pkInfoLiveData to the PkInfo given,
 * replacing any current value.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.liveroom.data.PkInfo
import kotlinx.coroutines.CoroutineScope

class PkInfoUpdateCoroutine(val model: LiveViewModel, val pkInfo: PkInfo) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        model.pkInfoLiveData.value = pkInfo
    }
}
