/*
 * Shows any failure passed in as the activity's default error toast.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import android.app.Activity
import com.telmezo.android.renvolix.utils.toastErrorDefault

internal class ThrowableToastAction(private val activity: Activity) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        activity.toastErrorDefault(e)
    }
}
