/*
 * A view model with two fire-and-forget requests. popupRecallNotification always calls the API,
 * while reportShow sends data's popId only when both are set. Both unwrap on the main thread and
 * drop the success value.
 */
package com.telmezo.android.renvolix.section.member.vipreturn

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.SinglePopupData
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

class VipReturnLoginViewModel : ViewModelWithExceptionHandler() {
    // Request errors are ignored.
    private object PopupRecallErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(p1: Throwable) {
        }
    }

    /**
     * Swallows reportShow failures in the same way.
     */
    private object ReportShowErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(p1: Throwable) {
        }
    }

    /**
     * Set by callers; nothing in this class reads it.
     */
    var type: Int = 0
    var data: SinglePopupData? = null

    override fun onCleared() {
        super.onCleared()
    }

    fun popupRecallNotification() {
        HttpManager.api
            .popupRecallNotification()
            .unwrapOnMainThread()
            .subscribe({
            }, PopupRecallErrorHandler)
    }

    fun reportShow() {
        // If data or its popId is null, no request is sent.
        data?.popId?.let {
            HttpManager.api
                .reportCommonPopupShow(it)
                .unwrapOnMainThread()
                .subscribe({}, ReportShowErrorHandler)
        }
    }
}
