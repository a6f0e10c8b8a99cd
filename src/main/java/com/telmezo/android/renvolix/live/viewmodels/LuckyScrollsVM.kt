/*
 * Fetches lucky scrolls ranking data in a coroutine and posts either the response or the error to
 * two LiveData fields for observers. Both the coroutine's onError handler and the unwrap failure
 * callback post to the same error LiveData.
 */
package com.telmezo.android.renvolix.live.viewmodels

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.GiftLuckyScrollsResponse
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks

class LuckyScrollsVM : ViewModelWithExceptionHandler() {

    var luckyScrollsRankErrorLiveData: MutableLiveData<Throwable> = MutableLiveData()

    var luckyScrollsRankResponse: MutableLiveData<GiftLuckyScrollsResponse> = MutableLiveData()

    var rankType = 0
    var page = 0

    /**
     * The page argument reaches only the personal request; the overall ranking call takes no page,
     * so rankType 0 with page 3 loads the same data as page 0.
     */
    fun getLuckyScrollsData(rankType: Int, page: Int = 0) {
        launchInCoroutine(onError = {
            luckyScrollsRankErrorLiveData.postValue(it)
        }) {
            // A non-zero rank type loads the user's own scrolls, zero loads the overall ranking
            if (rankType != 0) {
                val mine = HttpManager.api.getLuckyScrollsMine(page)
                // postValue lets the result be set from whatever thread the coroutine runs on.
                unwrapWithCallbacks(mine, { luckyScrollsRankResponse.postValue(it) }, { luckyScrollsRankErrorLiveData.postValue(it) })
            } else {
                val total = HttpManager.api.getLuckyScrollsTotal()
                unwrapWithCallbacks(total, { luckyScrollsRankResponse.postValue(it) }, { luckyScrollsRankErrorLiveData.postValue(it) })
            }
        }
    }

}
