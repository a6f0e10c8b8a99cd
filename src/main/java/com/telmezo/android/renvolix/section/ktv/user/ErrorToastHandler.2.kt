/*
 * Turns any throwable into the default error toast, shown through the application context rather
 * than a screen's context.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

//失败提示
internal object ErrorToastHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        toastErrorDefault(App.applicationContext(), e)
    }
}
