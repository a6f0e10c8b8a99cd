/*
 * Takes GameLikeMeList values from non-suspending callers and forwards each one to the
 * repository's gameLikeMeFlow.
 */
package com.telmezo.android.renvolix.sudgame.repository

import com.telmezo.android.renvolix.sudgame.bean.GameLikeMeList
import com.telmezo.android.renvolix.utils.launchInScope
import kotlinx.coroutines.CoroutineScope

internal class LikeMeListHandler(
    private val scope: CoroutineScope,
    private val repository: SudGameRepository
) : (GameLikeMeList) -> Unit {
    override operator fun invoke(it: GameLikeMeList) {
        // Because invoke cannot suspend, the suspending emit goes to scope.launchInScope instead
        // of being called directly.
        scope.launchInScope {
            repository.gameLikeMeFlow.emit(it)
        }
    }
}
