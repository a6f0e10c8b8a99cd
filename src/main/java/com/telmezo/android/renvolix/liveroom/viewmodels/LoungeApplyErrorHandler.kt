/*
 * Shows any lounge apply failure as the default error toast, using the application context rather
 * than a screen.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

internal object LoungeApplyErrorHandler : (Throwable)->Unit {

    override fun invoke(it: Throwable) {
        toastErrorDefault(App.appContext, it)
    }

}
