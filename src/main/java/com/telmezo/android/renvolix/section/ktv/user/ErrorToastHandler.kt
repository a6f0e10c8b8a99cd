/*
 * Error callback that shows the default error toast for any Throwable using the application
 * context, so callers need no Activity context.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.toastErrorDefault

//失败提示
internal object ErrorToastHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ToastUtils.toastErrorDefault(App.getContext(), it)
    }
}
