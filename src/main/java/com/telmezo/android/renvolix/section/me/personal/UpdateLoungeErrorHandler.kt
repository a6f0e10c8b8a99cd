/*
 * Handles a failed lounge update by passing false to the optional callback and then showing the
 * default error toast; each update makes its own instance.
 */
package com.telmezo.android.renvolix.section.me.personal

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

class UpdateLoungeErrorHandler(private val callback: ((Boolean) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        callback?.let {
            callback(false)
        }

        App.instance().toastErrorDefault(t)
    }
}
