/*
 * Throwable callback that passes every error to the activity's default error toast, so the error
 * goes no further than this.
 */
package com.telmezo.android.renvolix.section.singnew

import android.app.Activity
import com.telmezo.android.renvolix.utils.toastErrorDefault
import kotlin.jvm.internal.Lambda

/**
 * Error handler: showing toast error message
 */
internal class ErrorToastHandler(private val activity: Activity) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        activity.toastErrorDefault(it)
    }
}
