/*
 * Fetches clothes egg detail for a transaction id. On success it opens the egg detail dialog in a
 * new coroutine; on failure it only prints the stack trace.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import kotlinx.coroutines.CoroutineScope

internal suspend fun fetchAvatarEggDetailCoroutine(scope: CoroutineScope, helper: LiveRoomChatViewHelper, txId: String) {
    helper.delegate.gViewModel().avatarRepository
            .fetchClothesEggDetail(txId)
            .unwrapHttpResponse(
                    success = LaunchEggGiftDetailAction(scope, helper),
                    fail = PrintStackTraceAction)
}
