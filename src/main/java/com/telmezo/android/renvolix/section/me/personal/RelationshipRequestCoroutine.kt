package com.telmezo.android.renvolix.section.me.personal

import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that removes the relationship request's disposable
 * from the view model's disposables.
 */
internal class RelationshipRequestCoroutine(
    private val viewModel: PersonalViewModel,
    private val requestApi: Disposable
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; this only drops requestApi from viewModel.disposables.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.disposables.remove(requestApi)
    }
}
