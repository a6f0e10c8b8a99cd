/*
 * Makes the same exitAndFinishWithWait call with 21 and 12 as ExitWithWaitCoroutine, but passes
 * needWait = true explicitly.
 */
package com.telmezo.android.renvolix.liveroom

import kotlinx.coroutines.CoroutineScope

internal class ExitWithWaitFollowCoroutine(private val fragment: LiveRoomFragment) :
        suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        fragment.model.exitAndFinishWithWait(
                21, 12, needWait = true
        )

    }

}
