/*
 * Lists candidate users page by page and sends them greetings. loadData follows a cursor: a
 * refresh clears nextPageStr, and each success stores the next cursor and posts the page (or an
 * empty list) to greetDataLivedata. Failures show a toast and post the message to
 * netWorkErrorLiveData. greetByNetWork reports through greetResultLiveData the list position of
 * the greeted row on success, or -1 on failure.
 */
package com.telmezo.android.renvolix.section.privatemessage.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.common.base.BaseViewModel
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.GreetingItemData
import com.telmezo.android.renvolix.utils.toastErrorApp
import com.telmezo.android.renvolix.utils.wrap

class GreetingViewModel : BaseViewModel() {

    var nextPageStr: String? = null
    val greetDataLivedata = MutableLiveData<List<GreetingItemData>>()
    val netWorkErrorLiveData = MutableLiveData<String>()

    val greetResultLiveData = MutableLiveData<Int>()

    fun greetByNetWork(uid: String, position: Int) {
        // Built fresh for each call, holding only the target uid.
        val params = HashMap<String, String>()
        params["to_uid"] = uid
        addDisposable(HttpManager.api.chatRewardGreet(params)
                .wrap()
                .subscribe({
                    // Echoing the caller's position lets the observer tell which row was greeted.
                    greetResultLiveData.setValue(position)
                }, { e ->
                    e.toastErrorApp()
                    // -1 can never be a list position, so it marks failure; the toast has already
                    // been shown by then.
                    greetResultLiveData.setValue(-1)
                }))
    }

    fun loadData(isRefresh: Boolean = true) {
        if (isRefresh) {
            nextPageStr = null
        }

        addDisposable(HttpManager.api.getChatRewardCandidateList(nextPageStr)
            .wrap()
            .subscribe({ resp ->
                nextPageStr = resp.pagination?.nextCursorStr
                // A null list is posted as empty so observers always get a list.
                val items = resp.list
                if (items != null) {
                    greetDataLivedata.value = items
                } else {
                    greetDataLivedata.value = ArrayList()
                }
            }, { e ->
                e.toastErrorApp()
                netWorkErrorLiveData.value = e.message

            })
        )
    }
}
