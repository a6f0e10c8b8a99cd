/*
 * Sends a lounge notice text through the repository inside a coroutine, then posts the returned
 * response to noticeCountLiveData or shows a default error toast.
 */
package com.telmezo.android.renvolix.advancelounge.ui.notice

import androidx.lifecycle.MutableLiveData

import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeSendNoticeResponse
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import com.telmezo.android.renvolix.utils.toastErrorDefault

class LoungeSendMsgViewModel(val repository: LoungeRepository) :
    ViewModelWithExceptionHandler() {

    /**
     * Set with postValue so the coroutine can update it off the main thread; observers receive it
     * on the main thread.
     */
    val noticeCountLiveData = MutableLiveData<LoungeSendNoticeResponse>()

    fun sendMsgNoticeAll(loungeId: Long, text: String) {
        launchInCoroutine {
            repository.sendLoungeNotice(loungeId, text)
                .unwrapWithCallbacks({
                    noticeCountLiveData.postValue(it)
                }, {
                    // On failure only a toast appears, and noticeCountLiveData keeps its previous
                    // value.
                    toastErrorDefault(App.getAppContext(), it)
                })
        }
    }
}
