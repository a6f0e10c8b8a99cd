/*
 * Fetches the relation list for uid and passes the result to followOwnerStateHandler, which posts
 * the follow state; any failure goes to ignoreErrorHandler and is dropped.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks

internal suspend fun LiveViewModel.checkOwnerRelationCoroutine(uid: String) {
    HttpManager.instance.api.userRelationList(uid)
        .unwrapWithCallbacks(
            followOwnerStateHandler(uid),
            ignoreErrorHandler
        )
}
