/*
 * Coroutine body that calls exitAndFinishWithWait with 21 and 12, leaving needWait at its default.
 */
package com.telmezo.android.renvolix.liveroom

import kotlinx.coroutines.CoroutineScope

internal class ExitWithWaitCoroutine(private val fragment: LiveRoomFragment) :
        suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        fragment.model.exitAndFinishWithWait(21, 12)

    }

}
