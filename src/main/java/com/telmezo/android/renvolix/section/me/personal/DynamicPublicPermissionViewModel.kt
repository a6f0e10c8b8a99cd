/*
 * Holds the visibility choice and the selected friends for a post, and sends them to the server.
 * The screen writes both through the LiveData fields, then calls updatePublic, which posts true or
 * false to updateResultLiveData. Requests are held in a CompositeDisposable that is disposed in
 * onCleared, and id must be set first or nothing is sent.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.DynamicActivityUpdateRequestBody
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable

class DynamicPublicPermissionViewModel : ViewModel() {

    private var lastFinishTimestamp = 0L

    private val disposable = CompositeDisposable()

    var id: String? = null

    val updateResultLiveData by lazy { MutableLiveData<Boolean>() }

    val visibleLiveData by lazy { MutableLiveData<Int>() }

    val permissionSelectedFriendsMap = MutableLiveData<LinkedHashMap<String, User>>()

    override fun onCleared() {
        super.onCleared()
        disposable.disposeIfActive()
    }

    fun onPermissionSelectedFriends(friends: LinkedHashMap<String, User>?) {
        // A null or empty map resets the visibility to 1, so an empty selection never stays on the
        // friends-only choice.
        if (friends?.isEmpty() != false) {
            visibleLiveData.postValue(1)
        }
        // Setting value directly requires the main thread.
        permissionSelectedFriendsMap.value = friends
    }

    fun updatePublic() {
        val now = System.currentTimeMillis()
        // Reject updates requested within 3 seconds of the previous one
        if (now - lastFinishTimestamp < 3000) {
            updateResultLiveData.postValue(false)
            return
        }
        // The time is stored when an accepted call starts, so calls at 1000 ms and 3500 ms leave
        // the second one rejected.
        lastFinishTimestamp = now
        val userNames = ArrayList<String>()
        // Friend uids are sent only for visibility 4; any other choice sends an empty list.
        if (visibleLiveData.value == 4) {
            permissionSelectedFriendsMap.value?.values?.forEach {
                userNames.add(it.uid)
            }
        }
        // If id or visibility is null, the method returns here without a request or result, but
        // the timestamp is already updated.
        disposable.add(
            HttpManager.getApi().updateDynamicActivity(
                DynamicActivityUpdateRequestBody(
                    id = id ?: return,
                    publicType = visibleLiveData.value ?: return,
                    users = userNames
                )
            ).unwrapOnMainThread()
                .subscribe({
                    updateResultLiveData.postValue(true)
                }, {
                    updateResultLiveData.postValue(false)
                    // Failures also show the default error toast through the application instance.
                    App.getInstance().toastErrorDefault(it)
                })
        )
    }
}
