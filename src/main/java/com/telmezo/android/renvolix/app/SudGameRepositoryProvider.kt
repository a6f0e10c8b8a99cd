package com.telmezo.android.renvolix.app

import com.telmezo.android.renvolix.sudgame.repository.SudGameRepository

/**
 * Gives holders of this interface the SudGameRepository instance.
 */
interface SudGameRepositoryProvider {
    val sudGameRepository: SudGameRepository
}
