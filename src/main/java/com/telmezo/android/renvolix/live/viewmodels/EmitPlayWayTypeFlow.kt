/*
 * Emits the given play-way type to the view model's play-way type flow.
 */
package com.telmezo.android.renvolix.live.viewmodels

internal class EmitPlayWayTypeFlow(private val model: LiveViewModel, private val playWayType: Int) {
    suspend operator fun invoke() {
        model._playWayTypeFlow.emit(playWayType)
    }
}
