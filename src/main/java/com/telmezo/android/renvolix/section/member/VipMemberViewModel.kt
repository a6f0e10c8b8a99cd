/*
 * Loads the logged-in user's shared-VIP invitation state into shareInvitationLiveData and sends
 * the request to leave a shared VIP. Both calls go through HttpManager.api and unwrapOnMainThread,
 * and their subscriptions are collected in one CompositeDisposable that onCleared disposes. A
 * successful exit calls loadSharedVipData again, so the LiveData is refreshed as well as the
 * caller's result callback being told.
 */
package com.telmezo.android.renvolix.section.member

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ShareInvitationBean
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class VipMemberViewModel : ViewModel() {
    var acceptShareVipUser: User? = null
    /**
     * Lazy, so the CompositeDisposable is only created once a request adds a subscription or
     * onCleared runs.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    val shareInvitationLiveData = MutableLiveData<ShareInvitationBean>()

    fun loadSharedVipData() {
        // Logged-out users trigger no request, and the LiveData keeps whatever value it already
        // has.
        if (!AccountManager.isLoggedIn()) return
        disposables.add(HttpManager.api.getMemberShareInvitation().unwrapOnMainThread().subscribe(
                Consumer {
                    // A response with neither an accepted nor a sent invitation is posted as null,
                    // the same value the error path posts, so observers treat "nothing shared" and
                    // failure alike.
                    if (it.accepted == null && it.sent == null) {
                        shareInvitationLiveData.postValue(null)
                    } else shareInvitationLiveData.postValue(it)
                },
                Consumer {
                    shareInvitationLiveData.postValue(null)
                    App.getInstance().toastErrorDefault(it)
                }
        ))
    }

    fun exitSharedVip(uid: String, subId: String? = null, result: (Boolean) -> Unit) {
        val body = JSONObject().apply {
                    put("action", 5)
                    put("uid", uid)
                    // org.json drops a key whose value is null, so a null subId leaves sub_id out
                    // of the body.
                    put("sub_id", subId)
                }.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        disposables.add(
                HttpManager.api
                        .postMemberShareInvitation(body)
                        .unwrapOnMainThread()
                        .subscribe(Consumer {
                            // Refreshes the invitation state before reporting success, so
                            // observers of shareInvitationLiveData pick up the change after the
                            // exit.
                            loadSharedVipData()
                            result.invoke(true)
                        }, Consumer {
                            result.invoke(false)
                            App.getInstance().toastErrorDefault(it)
                        }))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops pending callbacks from posting or invoking result after the
        // ViewModel is cleared.
        disposables.disposeIfActive()
    }
}
