/*
 * Shows the default error toast through the application instance when loading songs fails.
 */
package com.telmezo.android.renvolix.section.me.personal

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

internal object SongLoadErrorHandler : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        App.instance().toastErrorDefault(t)
    }
}
