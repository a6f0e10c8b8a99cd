/*
 * Handles a Throwable from the regenerate request: it launches ReGenerateWithoutRefreshEmitter in
 * the captured scope with the same view model, gift id and position, then shows the error as a
 * toast.
 */
package com.telmezo.android.renvolix.liveroom.aigift.viewmodel

import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.toastErrorApp
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CoroutineScope

internal class ReGenerateFailureHandler(
    private val scope: CoroutineScope,
    private val viewModel: AiGiftViewModel,
    private val aigcGid: String,
    private val pos: Int
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        scope.launchInScope { ReGenerateWithoutRefreshEmitter(viewModel, aigcGid, pos) }
        toastErrorApp(e)
    }
}
