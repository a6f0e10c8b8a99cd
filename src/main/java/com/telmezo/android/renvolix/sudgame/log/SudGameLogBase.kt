package com.telmezo.android.renvolix.sudgame.log

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.SudGameRepositoryProvider
import com.telmezo.android.renvolix.sudgame.repository.SudGameRepository
import di.ServiceLocator

open class SudGameLogBase {
    /**
     * Resolved once, when the logger is first touched, so App.getContext() must already work by
     * then. Every event reads its room fields from this one repository at call time.
     */
    val repository: SudGameRepository = ServiceLocator.get(
        App.getContext(),
        SudGameRepositoryProvider::class.java
    ).sudGameRepository
}
