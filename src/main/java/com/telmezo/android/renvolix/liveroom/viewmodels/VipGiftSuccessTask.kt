package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.utils.LoadingDialogHelper

internal fun vipGiftSuccessTask(success: () -> Unit) {
    // The callback runs first; if it throws, the loading dialog stays open.
    success.invoke()
    LoadingDialogHelper.dismiss()
}
