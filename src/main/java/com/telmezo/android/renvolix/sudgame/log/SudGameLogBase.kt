/*
 * Gives each log object a SudGameRepository, fetched from the Hilt application entry point when
 * the object is constructed.
 */
package com.telmezo.android.renvolix.sudgame.log

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.SudGameRepositoryProvider
import com.telmezo.android.renvolix.sudgame.repository.SudGameRepository
import dagger.hilt.android.EntryPointAccessors

open class SudGameLogBase {
    val repository: SudGameRepository = EntryPointAccessors.fromApplication(
        App.getContext(),
        SudGameRepositoryProvider::class.java
    ).sudGameRepository
}
