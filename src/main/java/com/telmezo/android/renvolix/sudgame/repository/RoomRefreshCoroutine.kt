/*
 * Suspending callable that delegates straight to the repository's tryLoadGame.
 */
package com.telmezo.android.renvolix.sudgame.repository

internal class RoomRefreshCoroutine(private val repository: SudGameRepository) {
    suspend operator fun invoke() {
        repository.tryLoadGame()
    }
}
