package com.telmezo.android.renvolix.section.song.load

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault
import io.reactivex.functions.Consumer

/** An Rx error consumer that toasts the error (as FirstRechargeErrorToastHandler does). */
object ToastErrorHandler : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        toastErrorDefault(App.getContext(), e)
    }
}
