/*
 * Fetches single clothing detail for a transaction id, passing 1 as the second argument. On
 * success it opens the single gift dialog in a new coroutine; on failure it shows an error toast.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import kotlinx.coroutines.CoroutineScope

internal suspend fun fetchSingleGiftDetailCoroutine(scope: CoroutineScope, helper: LiveRoomChatViewHelper, txId: String) {
    helper.delegate.gViewModel().avatarRepository
            .fetchSingleClothingDetail(txId, 1)
            .unwrapHttpResponse(
                    success = LaunchSingleGiftDetailAction(scope, helper),
                    fail = ShowErrorToastAction)
}
