package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.live.data.LiveCreate
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import kotlinx.coroutines.CoroutineScope

// scope is the scope of the coroutine that creates the live room
internal suspend fun LiveViewModel.createLiveCoroutine(scope: CoroutineScope, create: LiveCreate) {

    val response = repository.createLive(create)
    // Both handlers launch their UI updates in scope, so a cancelled scope drops them.
    response.unwrapWithCallbacks(
        CreateLiveResultHandler(this, create, scope),
        CreateLiveErrorHandler(this, create, scope)
    )
}
