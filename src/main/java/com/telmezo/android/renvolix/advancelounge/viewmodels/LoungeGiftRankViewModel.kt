/*
 * Fetches one page of a lounge's gift ranking and posts it to loungeGiftRankResponse. Coroutine
 * errors and failed responses go to loungeGiftRankErrorLiveData.
 */
package com.telmezo.android.renvolix.advancelounge.viewmodels

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeRankResponse
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse

class LoungeGiftRankViewModel(val repository: LoungeRepository) : ViewModelWithExceptionHandler() {

    var loungeGiftRankResponse = MutableLiveData<LoungeRankResponse>()
    var loungeGiftRankErrorLiveData = MutableLiveData<Throwable>()


    var loungeId: Long = 0

    init {
            // Read once at construction; a missing room level leaves 0, which makes every later
            // getLoungeGiftRank call do nothing.
            loungeId = repository.roomLevel?.lid ?: 0


    }


    fun getLoungeGiftRank(rankType: Int, cursor: Long = 0, pageSize: Int = 10) {

        // When the id is 0 or negative, nothing is fetched, posted to either LiveData, or toasted.
        if (loungeId > 0) {

            launchInCoroutine(onError = { loungeGiftRankErrorLiveData.postValue(it) }) {
                val response = repository.fetchLoungeGiftRank(loungeId,
                        rankType, cursor, pageSize)

                // A failed response both shows the default error toast and posts the error.
                response.unwrapHttpResponse(
                        success = {
                            loungeGiftRankResponse.postValue(it)
                        }, fail = {
                    toastErrorDefault(App.getApplicationInstance(), it)
                    loungeGiftRankErrorLiveData.postValue(it)
                })
            }
        }
    }
}
