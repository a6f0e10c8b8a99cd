/*
 * Shows the default error toast for a failed follow request and re-enables the follow button so
 * the user can retry.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import android.widget.ImageView
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.toastErrorDefault

private class FollowErrorHandler(private val view: ImageView) : (Throwable) -> Unit {
    override fun invoke(th: Throwable) {
        App.get().toastErrorDefault(th)
        view.isEnabled = true
    }
}
