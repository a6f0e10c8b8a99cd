package com.telmezo.android.renvolix.section.discover.recommend

import android.widget.ImageView
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastError

/**
 * Shows the error and re-enables the button so the follow can be retried.
 */
private class FollowErrorHandler(private val view: ImageView) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        toastError(App.instance(), e)
        view.isEnabled = true
    }
}
