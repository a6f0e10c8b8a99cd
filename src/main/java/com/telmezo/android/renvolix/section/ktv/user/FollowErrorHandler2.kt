/*
 * Handles a failed request tied to one user: it logs the error against that user's uid, then shows
 * a toast.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.toastResourceDefault

//请求失败，记录日志并提示
internal class FollowErrorHandler2(private val user: User) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        DebugLog.logUserError(user.uid, null, false, e)
        // The toast text is always the same out-of-connect string, whatever the throwable was.
        toastResourceDefault(App.applicationContext, R.string.out_of_connect)
    }
}
