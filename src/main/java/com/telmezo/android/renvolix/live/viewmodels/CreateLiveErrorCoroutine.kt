/*
 * Tells the user that creating the live room failed, then clears createRoomResult. It sets
 * LiveData directly, so it must run on the main thread.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault

// 出错了

internal fun LiveViewModel.createLiveError(e: Throwable) {
    // HTTP errors show their own message; any other error shows the generic create_failed text.
    if (e is KaraHttpException) {
        toastMessageDefault(App.getContext(), e.message)
    } else {
        toastResourceDefault(App.getContext(), R.string.create_failed)
    }

    createRoomResult.value = null
}
