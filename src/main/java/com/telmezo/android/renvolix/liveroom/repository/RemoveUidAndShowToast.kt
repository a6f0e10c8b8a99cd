/*
 * Drops a uid from the pending uids and toasts that the mic request can no longer be answered.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastResourceDefault

internal fun LiveRoomRepository.removeUidAndShowToast(uid: String) {
    pendingUids().let{
        // A uid that is not pending changes nothing and shows no toast.
        if (it.contains(uid)) {
            it.remove(uid)
            App.instance.toastResourceDefault(com.telmezo.android.renvolix.R.string.mic_request_cant_respond)
        }
    }
}
