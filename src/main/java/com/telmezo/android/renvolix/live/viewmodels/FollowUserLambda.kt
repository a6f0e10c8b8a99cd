/*
 * Sends a follow request for one user from the live room and hands the result to the given
 * callbacks. invoke runs as an extension on a CoroutineScope. It builds the request from the
 * user's uid, the view model's video or audio mode and its room id. The response goes to
 * ResponseUnwrapper, with FollowSuccessCallback (which also gets that scope) and
 * FollowErrorCallback.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import kotlinx.coroutines.CoroutineScope

internal class FollowUserLambda(
    private val model: LiveViewModel,
    private val user: User?,
    private val successCallBack: (FollowResult) -> Unit,
    private val errorCallBack: (Throwable) -> Unit
) {
    suspend operator fun CoroutineScope.invoke() {
        val response = model.repository.followUsers(
            user?.uid.orEmpty(),
            if (model.isVideo()) "video" else "audio",
            "200",
            model.roomIdData.value.toString()
        )
        
        ResponseUnwrapper.unwrapHttpResponse(
            response = response,
            onSuccess = FollowSuccessCallback(model, user, this@invoke, successCallBack),
            onError = FollowErrorCallback(errorCallBack)
        )
    }
}
