/*
 * Suspends until the view model's stream exit call finishes and returns its Boolean result.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

internal class ExitRoomCoroutine(private val model: LiveRoomViewModel) {

    suspend operator fun invoke(): Boolean {
        return model.streamExitRoom()
    }
}
