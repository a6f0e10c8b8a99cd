/*
 * Sends a notice to all members of a family inside a coroutine, then reports the result through
 * two LiveData fields: the response on success, the throwable on failure.
 */
package com.telmezo.android.renvolix.family

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.family.data.bean.FamilySendNoticeResponse
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import app.family.FamilyRepository2

class FamilySendMsgViewModel(val repository: FamilyRepository2): ViewModelWithExceptionHandler() {
    val noticeCountLiveData = MutableLiveData<FamilySendNoticeResponse>()
    val throwableLiveData = MutableLiveData<Throwable>()

    fun sendMsgNoticeAll(familyId: Long, text: String) {
        launchInCoroutine {
            val resp = repository.sendNotice(familyId, text)
            ResponseUnwrapper.unwrapWithCallbacks(resp, {
                // Updating the cached family keeps its send permission and remaining count in step
                // with the server's answer. If nothing is cached for this id, only the LiveData
                // gets the value.
                val family = repository.getCachedFamily(familyId)
                family?.canSendNoticeAll = it.canSendNoticeAll
                family?.noticeAllCount = it.noticeAllCount
                noticeCountLiveData.postValue(it)
            },{
                throwableLiveData.postValue(it)
            })
        }

    }
}
