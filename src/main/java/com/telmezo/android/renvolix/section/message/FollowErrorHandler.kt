/*
 * Handles a failed follow request by showing the app's default error toast for the throwable, then
 * re-enabling the view.
 */
package com.telmezo.android.renvolix.section.message

import android.view.View
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

internal class FollowErrorHandler(private val view: View) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        App.instance().toastErrorDefault(e)
        view.isEnabled = true
    }
}
