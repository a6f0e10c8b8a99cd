/*
 * Suspending action that resets the repository's current song to null.
 */
package com.telmezo.android.renvolix.live.viewmodels

internal class ClearCurrentSong(private val model: LiveViewModel) {
    suspend operator fun invoke() {
        model.repository.currentSong.value = null
    }

}
