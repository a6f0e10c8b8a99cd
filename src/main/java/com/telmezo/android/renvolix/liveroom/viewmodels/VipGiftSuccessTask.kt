/*
 * Runs the callback first, then dismisses the loading dialog. A throwing callback leaves the
 * dialog shown.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.utils.LoadingDialog

internal fun vipGiftSuccessTask(success: () -> Unit) {
    success.invoke()
    LoadingDialog.dismissDialog()
}
