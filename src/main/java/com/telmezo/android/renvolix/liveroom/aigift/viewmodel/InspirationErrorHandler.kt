/*
 * Error callback for inspiration requests that hands every throwable to toastErrorApp.
 */
package com.telmezo.android.renvolix.liveroom.aigift.viewmodel

import com.telmezo.android.renvolix.utils.toastErrorApp

internal object InspirationErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(throwable: Throwable) {
        toastErrorApp(throwable)
    }
}
