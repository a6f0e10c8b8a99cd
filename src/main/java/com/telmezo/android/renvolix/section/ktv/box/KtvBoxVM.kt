/*
 * Backs a KTV box panel: box info and open-box results are published through LiveData, and follow
 * relations go back through callbacks. Room and owner ids are read from the repository on each
 * access rather than stored. Network work runs through launchInCoroutine. Every failure path of
 * getBoxInfo posts null, and every failure path of openBox posts a fallback response.
 */
package com.telmezo.android.renvolix.section.ktv.box

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.KtvBoxInfoBean2
import com.telmezo.android.renvolix.data.bean.OpenKtvBoxBean
import com.telmezo.android.renvolix.data.bean.OpenKtvBoxResponseBean
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.ToastUtils
import app.eventbus.EventBusHelper
import app.event.FollowChangedEvent
import app.event.FollowChangedEvent2
import app.stats.VisitTracker

class KtvBoxVM(var roomRepository: LiveRoomRepository) : ViewModelWithExceptionHandler() {
    val boxInfo = MutableLiveData<KtvBoxInfoBean2>()
    val openBox = MutableLiveData<OpenKtvBoxResponseBean>()
    val ownerUid
        get() = roomRepository.ownerUid
    val roomId
        get() = roomRepository.roomId

    // Relation 3 means the uid is the current account; -1 means it could not be determined.
    fun checkUserFollow(uid: String, callback: ((Int) -> Unit)? = null) {
        // The current account's own uid returns 3 right away, with no network call.
        if (AccountManager.instance.isSameUid(uid)) {
            callback?.invoke(3)
            return
        }
        launchInCoroutine(onError = {
            callback?.invoke(-1)
        }) {
            roomRepository.checkFollow(uid, { map ->
                val relation = map?.get(uid) ?: -1
                // The caller's callback is run through launchCoroutineInMain, on both the success
                // and failure paths of checkFollow.
                launchCoroutineInMain {
                    callback?.invoke(relation)
                }
            }, {
                launchCoroutineInMain {
                    callback?.invoke(-1)
                }
            })

        }
    }

    fun followUser(roomId: Long?, uid: String?, callback: (() ->Unit)? = null) {
        // A null uid returns silently, and callback is never invoked.
        if (uid == null) {
            return
        }
        val user = User(uid = uid)
        roomRepository.followUser(user.uid, {
            user.relation = it.relation
            EventBusHelper.instance.post(FollowChangedEvent(user, true))
            // A null relation is broadcast as 0.
            EventBusHelper.instance.post(FollowChangedEvent2(user.uid, it.relation ?: 0))
            val map = HashMap<String, String>()
            // A null roomId is logged as the string "null", since Long?.toString() returns that.
            map["lid"] = roomId.toString()
            map["room_id"] = roomRepository.roomId
            map["owner_id"] = roomRepository.ownerUid
            VisitTracker.instance.logEvent("new_lounge_lvl_ktv_box", uid, params = map)
            callback?.invoke()
        }, {
            // On failure only a toast is shown, and callback is not invoked.
            ToastUtils.toastErrorDefault(App.appContext(), it)
        })
    }

    fun openBox(roomId: Long, boxId: String, style: Int, index: Int) {
        // An exception and an unwrap failure both post a response with experienceBox = true and
        // the requested style, but the index is not set.
        launchInCoroutine(onError = {
            openBox.postValue(OpenKtvBoxResponseBean(experienceBox = true, style = style))
        }) {
            val api = HttpManager.instance.api
            val response = api.openBox(OpenKtvBoxBean(roomId, boxId, style))
            ResponseUnwrapper.unwrapWithCallbacks(response, {
                // index is not sent in the request, so it and style are written onto the response
                // to tell observers which slot and style it belongs to.
                it.index = index
                it.style = style
                openBox.postValue(it)
            }) {
                openBox.postValue(OpenKtvBoxResponseBean(experienceBox = true, style = style))
            }
        }
    }

    fun getBoxInfo(roomId: Long) {
        // Observers of boxInfo must handle null, which is posted on both an exception and an
        // unwrap failure.
        launchInCoroutine(onError = {
            boxInfo.postValue(null)
        }) {
            val api = HttpManager.instance.api
            val response = api.getBoxInfo(roomId)
            ResponseUnwrapper.unwrapWithCallbacks(response, {
                boxInfo.postValue(it)
            }) {
                boxInfo.postValue(null)
            }
        }
    }
}
