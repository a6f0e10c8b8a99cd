/*
 * Only dismisses the shared loading dialog; it does no other work.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.utils.LoadingDialog

internal fun vipGiftRefreshTask() {
    LoadingDialog.dismissDialog()
}
