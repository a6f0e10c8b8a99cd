/*
 * Success callback for LiveFinishViewModel's gift gem request; it posts the loaded value to
 * _liveGiftGems.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.live.data.LiveGiftGems

internal class OnGiftGemsLoaded(
    private val model: LiveFinishViewModel
) : (LiveGiftGems) -> Unit {
    override fun invoke(p1: LiveGiftGems) {
        model._liveGiftGems.postValue(p1)
    }

}
