/*
 * Requests one page of a room's mic-apply list from the HTTP API and publishes the outcome to two
 * LiveData fields that observers watch. Successful results go to the response field, and both
 * failed responses and coroutine errors go to the error field.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.api.HttpApi
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.RoomChatMicApplyResponse
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import retrofit2.Response

class ChatMicApplyViewModel : ViewModelWithExceptionHandler() {
    var page = 0
    var chatMicApplyErrorLiveData: MutableLiveData<Throwable> = MutableLiveData()
    var chatMicApplyResponse: MutableLiveData<RoomChatMicApplyResponse> = MutableLiveData()

    /**
     * The cursor defaults to 0 when the caller gives none, and is passed unchanged to the API
     * call.
     */
    fun getChatMicApplyData(roomId: String, cursor:Long = 0) {
        launchInCoroutine(
            onError = { chatMicApplyErrorLiveData.postValue(it) }
        ) {
            val api: HttpApi = HttpManager.api
            val response: Response<HttpResponse<RoomChatMicApplyResponse>> = api.getLoungeRoomChatMicApplyResult(roomId, cursor)
            // postValue can be called from any thread, but if values are posted faster than the
            // main thread takes them, observers see only the latest one.
            response.unwrapWithCallbacks(
                onSuccess = {
                    chatMicApplyResponse.postValue(it)
                },
                onFailed = {
                    chatMicApplyErrorLiveData.postValue(it)
                }
            )
        }
    }
}
