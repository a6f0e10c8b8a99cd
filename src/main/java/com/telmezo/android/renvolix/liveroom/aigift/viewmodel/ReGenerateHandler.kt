/*
 * Success callback for a regenerate request. It emits the gift id, the position and true on
 * _aiGiftReGenerateFlow from an IO coroutine.
 */
package com.telmezo.android.renvolix.liveroom.aigift.viewmodel

import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import kotlinx.coroutines.CoroutineScope

internal class ReGenerateHandler(
    private val scope: CoroutineScope,
    private val model: AiGiftViewModel,
    private val aigcGid: String,
    private val pos: Int,
) : ((Any) -> Unit) {
    /**
     * The result value is never read; only the constructor values are emitted.
     */
    override fun invoke(result: Any) {
        scope.launchCoroutineByIO {
            model._aiGiftReGenerateFlow
                .emit(
                    Triple(
                        aigcGid,
                        pos,
                        true
                    )
                )
        }
    }
}
