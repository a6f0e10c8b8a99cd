/*
 * Failure callback for LiveFinishViewModel's gift gem request; it posts null and ignores the
 * error.
 */
package com.telmezo.android.renvolix.live.viewmodels

internal class OnGiftGemsFailed(
    private val model: LiveFinishViewModel
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        model._liveGiftGems.postValue(null)
    }

}
