package com.telmezo.android.renvolix.utils

import android.content.Context

/**
 * The loading dialog of the upload flows (create-room cover upload), over LoadingDialog.
 */
object ProgressDialogHelper {
    fun show(context: Context?) = LoadingDialog.showSafely(context)

    fun dismiss() = LoadingDialog.dismissDialog()
}
