package com.telmezo.android.renvolix.utils.looprequest

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.StatusUnreadData
import com.telmezo.android.renvolix.data.bean.UserUnreadResp
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import timber.log.Timber

/**
 * The signed-in user's loop task: polls the home tabs' unread state and the user's unread counts
 * (avatar fragments, moments) into the live data below.
 */
class UnreadStatusPoller : LoopRequestTask() {

    companion object {
        private const val INTERVAL_MILLIS = 30_000L
        private const val USER_KEYS = "general_fragment_num,moment"

        val unreadLiveData = MutableLiveData<StatusUnreadData?>()

        val liveData = MutableLiveData<UserUnreadResp?>()

        fun momentCount(): Int = liveData.value?.moment ?: 0

        /** The moments were seen: the count shown becomes count. */
        fun resetMomentCount(count: Int) {
            liveData.postValue((liveData.value ?: UserUnreadResp()).copy(moment = count))
        }

        fun clearCache() {
            unreadLiveData.postValue(null)
            liveData.postValue(null)
        }
    }

    override fun init() {
        setIntervalMillis(INTERVAL_MILLIS)
    }

    override fun tick() {
        super.tick()
        HttpManager.api.getStatusUnread().unwrapOnMainThread()
            .subscribe({ unreadLiveData.value = it }, { Timber.e(it) })
        val uid = AccountManager.currentUser?.uid ?: return
        HttpManager.api.getUserUnread(uid, USER_KEYS).unwrapOnMainThread()
            .subscribe({ liveData.value = it }, { Timber.e(it) })
    }
}
