/*
 * Failure callback that InviteToLoungeJob passes to unwrapHttpResponse; it shows the default error
 * toast through the application context.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.ToastUtils

internal object InviteErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ToastUtils.toastErrorDefault(App.getContext(), it)
    }
}
