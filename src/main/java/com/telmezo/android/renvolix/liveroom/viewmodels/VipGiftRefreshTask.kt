package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.utils.LoadingDialogHelper

/**
 * Only dismisses the loading dialog; no gift data is reloaded here.
 */
internal fun vipGiftRefreshTask() {
    LoadingDialogHelper.dismiss()
}
