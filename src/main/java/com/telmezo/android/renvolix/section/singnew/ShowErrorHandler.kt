/*
 * Error callback that passes the throwable, with the stored context, to ToastUtils' default error
 * toast.
 */
package com.telmezo.android.renvolix.section.singnew

import android.content.Context
import com.telmezo.android.renvolix.utils.ToastUtils

class ShowErrorHandler internal constructor(
    private val context: Context
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        ToastUtils.toastErrorDefault(context, throwable)
    }
}
