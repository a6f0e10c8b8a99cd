/*
 * Loads a family's notices page by page, gathering them in noticesList and reporting progress
 * through stateLiveData. getMsgList checks familyId and the network, then fetches one page from
 * cursor in a coroutine. On success it appends the items and either posts COMPLETE or advances
 * cursor. On failure it shows a toast and posts ERROR.
 */
package com.telmezo.android.renvolix.family.ui

import com.telmezo.android.renvolix.family.fetchNotices
import androidx.lifecycle.MutableLiveData
import app.family.FamilyRepository2
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.family.data.bean.FamilyNotice
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.toastErrorDefault

class FamilyHistoryMsgViewModel(val repository: FamilyRepository2) : ViewModelWithExceptionHandler() {
    var familyId: Long? = null
    val noticesList = ArrayList<FamilyNotice>()
    val stateLiveData = MutableLiveData<LoadState>()
    var cursor: String = "0"

    enum class LoadState {
        START,
        NORMAL,
        COMPLETE,
        ERROR,
    }

    fun getMsgList(refresh : Boolean) {
        // With no familyId set, it returns without posting any state.
        val familyId = familyId?: return
        stateLiveData.postValue(LoadState.START)
        val networkAvailable = NetworkManager.instance.isNetworkAvailable()
        if (!networkAvailable) {
            stateLiveData.postValue(LoadState.ERROR)
            return
        }
        // A refresh restarts from cursor "0"; otherwise the request continues from the cursor
        // saved by the last successful page.
        if(refresh) {
            cursor = "0"
        }
        launchInCoroutine {
            val response = repository.fetchNotices(familyId,cursor)
            ResponseUnwrapper.unwrapHttpResponse(response,{
                // The list is cleared only once a response succeeds, so a failed refresh keeps the
                // old items.
                if(refresh) {
                    noticesList.clear()
                }
                it.list?.let { list ->
                    noticesList.addAll(list)
                }
                // No next cursor means the last page has been loaded
                if(it.pagination?.nextCursorStr.isNullOrEmpty()){
                    stateLiveData.postValue(LoadState.COMPLETE)
                    return@unwrapHttpResponse
                }
                cursor = it.pagination!!.nextCursor.toString()
                stateLiveData.postValue(LoadState.NORMAL)
            },{
                toastErrorDefault(App.getContext(),it)
                stateLiveData.postValue(LoadState.ERROR)
            })
        }
    }

}
