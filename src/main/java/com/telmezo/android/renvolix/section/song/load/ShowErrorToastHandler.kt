/*
 * Error callback that shows a default toast with the Throwable's message, which may be null, using
 * App's context.
 */
package com.telmezo.android.renvolix.section.song.load

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastMessageDefault

object ShowErrorToastHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        toastMessageDefault(App.getContext(), e.message)
    }
}
