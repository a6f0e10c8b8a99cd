/*
 * Reports a failed operation as the default error toast, shown with the application context.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

internal object OperateErrorToastHandler : (Throwable)->Unit {

    override fun invoke(it: Throwable) {
        toastErrorDefault(App.appContext, it)
    }

}
