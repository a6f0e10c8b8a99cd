package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.utils.toastErrorApp

/** A free gift (light stick) sent from the live room failed: the error is toasted. */
internal object GiftSendErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        toastErrorApp(e)
    }
}
