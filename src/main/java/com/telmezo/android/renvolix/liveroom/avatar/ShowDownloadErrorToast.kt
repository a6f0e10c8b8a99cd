/*
 * Shows the avatar init error string as a default toast, using the context from App rather than an
 * activity.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.ToastUtils

internal object ShowDownloadErrorToast : (() -> Unit) {
    override fun invoke() {
        ToastUtils.toastResourceDefault(App.getContext(), R.string.avatar_init_error)
    }
}
