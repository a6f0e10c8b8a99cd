/*
 * Fetches a user's "followprofile" profile, updates the account manager from it, then calls the
 * success callback; a failed response calls the error callback instead.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.utils.unwrapHttpResponse

suspend fun LiveViewModel.getUserFollowProfile(
    user: User?,
    errorCallBack: (() -> Unit)?,
    successCallBack: ((UserProfile) -> Unit)?
) {
    // A null user or uid reports an error without making any request.
    if (user?.uid == null) {
        errorCallBack?.invoke()
        return
    }
    val userProfileResp = repository.getUserProfile(user.uid!!, "followprofile")
    userProfileResp.unwrapHttpResponse(
        {
            AccountManager.updateUserFromProfile(it)
            successCallBack?.invoke(it)
        },
        {
            errorCallBack?.invoke()
        }
    )

}
